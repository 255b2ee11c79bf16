/*
 * A non-generic form of the response wrapper, holding a Success text, an Error object and an
 * untyped Object Result, so callers must cast Result to the type they expect.
 */
package czmy.erp.engine.model.network;

import czmy.erp.main.model.ModelSrlzb;

public class NetDataObjT extends ModelSrlzb {
    private String Success;
    private Error Error;
    /**
     * Any value can be stored here, so a wrong guess about its type fails only at the caller's
     * cast, with a ClassCastException.
     */
    private Object Result;

    public String getSuccess() {
        return Success;
    }

    public void setSuccess(String success) {
        Success = success;
    }

    public Error getError() {
        return Error;
    }

    public void setError(Error error) {
        Error = error;
    }

    public Object getResult() {
        return Result;
    }

    public void setResult(Object result) {
        Result = result;
    }

    @Override
    public String toString() {
        // A null Error or Result prints as 'null', the same as a value whose text is null.
        return "{'Success':'" + Success + "', 'Error':'" + Error + "', 'Result':'" + Result + "'}";
    }
}
