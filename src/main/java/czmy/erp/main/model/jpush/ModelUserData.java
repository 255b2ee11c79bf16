package czmy.erp.main.model.jpush;

import czmy.erp.main.model.ModelSrlzb;

import java.util.List;

/**
 * Push payload. Command is compared against the constants below, and Argument carries any extra
 * values.
 */
public class ModelUserData extends ModelSrlzb {
    /**
     * These values must match the command strings the server sends exactly, including case.
     */
    public static final String NEW_RECEIVE = "new_receive";//New receive task(s)." 新的退货上架任务
    public static final String NEW_PUSH = "new_push";//New push task(s)." 新的入库上架任务
    public static final String NEW_PICK = "new_pick";//New pick task(s)." 新的出库拣货任务
    public static final String NEW_PANDIAN = "new_pandian";//New pandian task(s)." 新的盘点任务
    public static final String NEW_MOVE = "new_move";//New move task(s)."移仓移库任务
    public static final String NEW_ORDER = "new_order";//New order task(s)."新订单任务
    public static final String NEW_WARNING = "new_warning";//New warning task(s)."新告警任务

    private String Command;

    /**
     * May be null or empty when a command carries no arguments.
     */
    private List<String> Argument;

    public String getCommand() {
        return Command;
    }

    public void setCommand(String command) {
        Command = command;
    }

    public List<String> getArgument() {
        return Argument;
    }

    public void setArgument(List<String> argument) {
        Argument = argument;
    }
}
