// Stand-in for the commonadapter library's CommonAdapter: a RecyclerView adapter over a list of items,
// one holder of the given class per row (see CommonHolder), with item click and bind listeners.
package com.twiceyuan.commonadapter.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;
import com.twiceyuan.commonadapter.library.holder.ComplexHolder;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CommonAdapter<T, H extends CommonHolder<? extends T>> extends RecyclerView.Adapter<CommonAdapter.RowHolder> {

    private final LayoutInflater inflater;
    private final Class<H> holderClass;
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;
    private OnBindListener<T, H> onBindListener;

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    public interface OnBindListener<T, H> {
        void onBind(int position, T item, H holder);
    }

    public CommonAdapter(Context context, Class<H> holderClass) {
        this.inflater = LayoutInflater.from(context);
        this.holderClass = holderClass;
    }

    public void addAll(Collection<? extends T> items) {
        data.addAll(items);
    }

    public void clear() {
        data.clear();
    }

    /** The adapter's own list; changes to it show after notifyDataSetChanged(). */
    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /** The listener runs after the holder's bindData for each row. */
    public void setOnBindListener(OnBindListener<T, H> listener) {
        this.onBindListener = listener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        H holder;
        try {
            Constructor<H> constructor = holderClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            holder = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
        }
        LayoutId layoutId = holderClass.getAnnotation(LayoutId.class);
        if (layoutId == null) {
            throw new IllegalStateException(holderClass.getName() + " has no @LayoutId");
        }
        View itemView = inflater.inflate(layoutId.value(), parent, false);
        holder.attach(itemView);
        return new RowHolder(itemView, holder);
    }

    /**
     * The item click listener is set before bindData, so a holder that sets its own click listener
     * on the row keeps it.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RowHolder row, int position) {
        T item = data.get(position);
        H holder = (H) row.holder;
        if (onItemClickListener != null) {
            row.itemView.setOnClickListener(v -> {
                int current = row.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(current, data.get(current));
                }
            });
        }
        if (holder instanceof ComplexHolder) {
            ((ComplexHolder) holder).bindData(item, position, (CommonAdapter) this);
        } else {
            ((CommonHolder) holder).bindData(item);
        }
        if (onBindListener != null) {
            onBindListener.onBind(position, item, holder);
        }
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final CommonHolder<?> holder;

        RowHolder(View itemView, CommonHolder<?> holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}
