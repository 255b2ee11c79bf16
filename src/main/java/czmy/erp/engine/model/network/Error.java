/*
 * Holds the error object of a server response; the capitalised field names match the JSON keys.
 * Only Message can be changed after parsing.
 */
package czmy.erp.engine.model.network;

import czmy.erp.main.model.ModelSrlzb;

/**
 * Error part of the server envelope: {"Code","Message","Details"}.
 */
public class Error extends ModelSrlzb {
    private String Code;
    private String Message;
    private String Details;

    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getDetails() {
        return Details;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, for example 'Code':'null'.
        return "{'Code':'" + Code + "', 'Message':'" + Message + "', 'Details':'" + Details + "'}";
    }
}
