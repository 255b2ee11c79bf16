/*
 * Declares one parameterless callback, refresh(), with no result, for implementers to supply.
 */
package czmy.erp.main.listener;

public interface OnRefreshListener {

    public void refresh();
}
