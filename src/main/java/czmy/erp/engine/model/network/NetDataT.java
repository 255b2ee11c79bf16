/*
 * A response wrapper whose Result holds a single value of the type parameter, next to a Success
 * text and an Error object, with plain accessors and a quoted toString.
 */
package czmy.erp.engine.model.network;

import czmy.erp.main.model.ModelSrlzb;

public class NetDataT<Type> extends ModelSrlzb {
    /**
     * Success is text rather than a boolean, so checking it means comparing Strings, and null here
     * means the value was never set.
     */
    private String Success;
    private Error Error;
    /**
     * Because of type erasure, Type is not known at runtime, so code that fills this object
     * generically has to get the concrete result type from somewhere else.
     */
    private Type Result;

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

    public Type getResult() {
        return Result;
    }

    public void setResult(Type result) {
        Result = result;
    }

    @Override
    public String toString() {
        // Result is written using its own toString, and a null value appears as 'null'.
        return "{'Success':'" + Success + "', 'Error':'" + Error + "', 'Result':'" + Result + "'}";
    }
}
