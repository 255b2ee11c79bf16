/*
 * Wraps a response whose Result is a list of Type elements, together with a Success text and an
 * Error object. All three are plain fields with accessors, and toString joins them into one quoted
 * text.
 */
package czmy.erp.engine.model.network;

import czmy.erp.main.model.ModelSrlzb;

import java.util.ArrayList;

public class NetDataListT<Type> extends ModelSrlzb {
    private String Success;
    /**
     * The field shares its name with its type, which Java allows because variable names and type
     * names are looked up separately.
     */
    private Error Error;
    /**
     * Declared as ArrayList rather than List, so setResult accepts only that class, and the getter
     * returns the same list instance, so a caller's changes show up in this object.
     */
    private ArrayList<Type> Result;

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


    public ArrayList<Type> getResult() {
        return Result;
    }

    public void setResult(ArrayList<Type> result) {
        Result = result;
    }

    @Override
    public String toString() {
        // Result is written using the list's own toString, for example [a, b], inside the quotes.
        return "{'Success':'" + Success + "', 'Error':'" + Error + "', 'Result':'" + Result + "'}";
    }
}
