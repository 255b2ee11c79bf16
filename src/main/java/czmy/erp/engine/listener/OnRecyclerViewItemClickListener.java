package czmy.erp.engine.listener;

import android.view.View;

/**
 * Generic click callback that passes the clicked view, its position and its item of type T.
 */
public interface OnRecyclerViewItemClickListener<T> {
	void onClick(View view, int position, T content);
}
