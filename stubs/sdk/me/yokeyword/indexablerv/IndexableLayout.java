// Stand-in for the indexablerv library's IndexableLayout: a RecyclerView showing the adapter's items
// grouped under their index letter (A-Z from the pinyin of the indexed field, "#" for the rest), a letter
// bar on the right that scrolls to a letter when touched (optionally showing the letter in the centre),
// and a sticky title for the group at the top of the list.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IndexableLayout extends FrameLayout {

    private static final String OTHER = "#";
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;

    private final RecyclerView recyclerView;
    private final FrameLayout stickyContainer;
    private final LinearLayout indexBar;
    private final List<Row> rows = new ArrayList<>();
    private final RowAdapter rowAdapter = new RowAdapter();
    private IndexableAdapter<? extends IndexableEntity> adapter;
    private RecyclerView.ViewHolder stickyHolder;
    private TextView overlay;
    private boolean stickyEnable = true;
    private boolean showAllLetter = true;
    private int compareMode;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stickyContainer = new FrameLayout(context);
        stickyContainer.setVisibility(GONE);
        addView(stickyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        indexBar.setOnTouchListener((v, event) -> onIndexBarTouch(event));
        addView(indexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                updateSticky();
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (this.adapter != null) {
            this.adapter.observer = null;
        }
        this.adapter = adapter;
        adapter.observer = this::rebuild;
        recyclerView.setAdapter(rowAdapter);
        rebuild();
    }

    /** While the letter bar is touched, the touched letter shows large in the centre. */
    public void setOverlayStyle_Center() {
        if (overlay != null) {
            return;
        }
        overlay = new TextView(getContext());
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        overlay.setTextColor(Color.WHITE);
        overlay.setBackgroundColor(0x99000000);
        overlay.setGravity(Gravity.CENTER);
        int size = dp(72);
        overlay.setVisibility(GONE);
        addView(overlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setStickyEnable(boolean enable) {
        this.stickyEnable = enable;
        updateSticky();
    }

    /** true: the letter bar lists A-Z and #; false: only the letters that have items. */
    public void showAllLetter(boolean showAll) {
        this.showAllLetter = showAll;
        buildIndexBar();
    }

    /** 0 keeps the given order inside a letter group; any other mode sorts a group by pinyin. */
    public void setCompareMode(int mode) {
        this.compareMode = mode;
        if (adapter != null) {
            rebuild();
        }
    }

    private void rebuild() {
        List<Row> items = new ArrayList<>();
        List<? extends IndexableEntity> datas = adapter.datas;
        for (int i = 0; i < datas.size(); i++) {
            IndexableEntity entity = datas.get(i);
            String pinyin = PinyinUtil.getPingYin(entity.getFieldIndexBy());
            entity.setFieldPinyinIndexBy(pinyin);
            items.add(new Row(letterOf(pinyin), entity, i, pinyin));
        }
        Collections.sort(items, (a, b) -> {
            int byLetter = compareLetters(a.letter, b.letter);
            if (byLetter != 0 || compareMode == 0) {
                return byLetter;
            }
            return a.pinyin.compareTo(b.pinyin);
        });
        rows.clear();
        String current = null;
        for (Row row : items) {
            if (!row.letter.equals(current)) {
                current = row.letter;
                rows.add(new Row(current, null, -1, null));
            }
            rows.add(row);
        }
        rowAdapter.notifyDataSetChanged();
        buildIndexBar();
        updateSticky();
    }

    private static String letterOf(String pinyin) {
        char c = pinyin.isEmpty() ? ' ' : Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : OTHER;
    }

    private static int compareLetters(String a, String b) {
        if (a.equals(b)) {
            return 0;
        }
        if (OTHER.equals(a)) {
            return 1;
        }
        if (OTHER.equals(b)) {
            return -1;
        }
        return a.compareTo(b);
    }

    private void buildIndexBar() {
        indexBar.removeAllViews();
        List<String> letters = new ArrayList<>();
        if (showAllLetter) {
            for (char c = 'A'; c <= 'Z'; c++) {
                letters.add(String.valueOf(c));
            }
            letters.add(OTHER);
        } else {
            for (Row row : rows) {
                if (row.entity == null) {
                    letters.add(row.letter);
                }
            }
        }
        for (String letter : letters) {
            TextView view = new TextView(getContext());
            view.setText(letter);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            view.setGravity(Gravity.CENTER);
            view.setPadding(dp(6), 0, dp(6), 0);
            indexBar.addView(view);
        }
    }

    private boolean onIndexBarTouch(MotionEvent event) {
        int count = indexBar.getChildCount();
        if (count == 0 || indexBar.getHeight() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (overlay != null) {
                overlay.setVisibility(GONE);
            }
            return true;
        }
        int index = (int) (event.getY() / indexBar.getHeight() * count);
        index = Math.max(0, Math.min(count - 1, index));
        String letter = ((TextView) indexBar.getChildAt(index)).getText().toString();
        if (overlay != null) {
            overlay.setText(letter);
            overlay.setVisibility(VISIBLE);
        }
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).entity == null && rows.get(i).letter.equals(letter)) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(i, 0);
                } else {
                    recyclerView.scrollToPosition(i);
                }
                break;
            }
        }
        return true;
    }

    private void updateSticky() {
        if (!stickyEnable || adapter == null || rows.isEmpty()) {
            stickyContainer.setVisibility(GONE);
            return;
        }
        int first = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            first = Math.max(0, ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition());
        }
        if (first >= rows.size()) {
            first = 0;
        }
        if (stickyHolder == null) {
            stickyHolder = adapter.onCreateTitleViewHolder(stickyContainer);
            stickyContainer.addView(stickyHolder.itemView);
        }
        adapter.onBindTitleViewHolder(stickyHolder, rows.get(first).letter);
        stickyContainer.setVisibility(VISIBLE);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** A title row (entity null) or an item row under its letter. */
    private static class Row {
        final String letter;
        final IndexableEntity entity;
        final int originalPosition;
        final String pinyin;

        Row(String letter, IndexableEntity entity, int originalPosition, String pinyin) {
            this.letter = letter;
            this.entity = entity;
            this.originalPosition = originalPosition;
            this.pinyin = pinyin;
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).entity == null ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_TITLE ? adapter.onCreateTitleViewHolder(parent)
                    : adapter.onCreateContentViewHolder(parent);
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            if (row.entity == null) {
                adapter.onBindTitleViewHolder(holder, row.letter);
                return;
            }
            ((IndexableAdapter) adapter).onBindContentViewHolder(holder, row.entity);
            holder.itemView.setOnClickListener(v -> {
                IndexableAdapter.OnItemContentClickListener listener = adapter.onItemContentClickListener;
                int current = holder.getAdapterPosition();
                if (listener != null && current != RecyclerView.NO_POSITION) {
                    Row clicked = rows.get(current);
                    listener.onItemClick(v, clicked.originalPosition, current, clicked.entity);
                }
            });
        }
    }
}
