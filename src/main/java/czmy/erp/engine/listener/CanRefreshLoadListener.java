package czmy.erp.engine.listener;

/**
 * Declares two boolean callbacks, one for refresh and one for load-more.
 */
public interface CanRefreshLoadListener {
	void canRefresh(boolean can);
	void canLoadMore(boolean can);
}
