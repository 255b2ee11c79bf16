/*
 * Lists the two HTTP verbs that a request declares through setMethod.
 */
package czmy.erp.engine.network;

public enum Method {
    GET,
    POST
}
