/*
 * Wraps a subclass's item list with an optional header view at position 0 and an optional footer
 * view at the last position. Counting, view types and holder creation treat those two rows
 * specially, and the subclass only ever sees item indexes.
 */
package czmy.erp.engine.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import czmy.erp.engine.adapter.holder.EmptyRecyclerViewHolder;

public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {

    protected Context mContext;
    /**
     * The header and footer types are intercepted before subclass code runs, so every other
     * viewType value reaches onCreateViewHolders.
     */
    private final int TYPE_NORMAL = 0;
    private final int TYPE_HEADER = -1;
    private final int TYPE_FOOTER = 1;
    private View headerView;
    private View footerView;
    protected LayoutInflater layoutInflater;

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setHeader(View headerView) {
        this.headerView = headerView;
    }

    public void setFooter(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer rows get plain holders around the stored views, and every other type
        // goes to the subclass.
        return viewType == TYPE_HEADER
                ? new EmptyRecyclerViewHolder(headerView) :
                viewType == TYPE_FOOTER ?
                        new EmptyRecyclerViewHolder(footerView)
                        : onCreateViewHolders(parent, viewType);
    }

    public abstract VH onCreateViewHolders(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_NORMAL:
                // Header and footer rows are never bound here. With a header set, adapter position
                // 1 becomes item index 0.
                onBindViewHolders((VH) holder, headerView != null ? position - 1 : position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, a footer and 3 items the count is 5: position 0 is the header, position 4
        // is the footer, and positions 1 to 3 are normal.
        return (headerView != null && position == 0) ? TYPE_HEADER : (footerView != null && position == getItemCount() - 1) ? TYPE_FOOTER : TYPE_NORMAL;
    }

    public abstract void onBindViewHolders(VH holder, int position);


    @Override
    public int getItemCount() {
        int count = getItemsCount();
        if (headerView != null) {
            count++;
        }
        if (footerView != null) {
            count++;
        }
        return count;
    }

    public abstract int getItemsCount();

}
