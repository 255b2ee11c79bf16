/*
 * Lists the three printer command languages the print code distinguishes.
 */
package czmy.erp.print;

/**
 * 打印机的指令
 */
public enum PrinterCommand {
    ESC, TSC, CPCL
}
