/*
 * Builds one page of the play grid from the page number and span count passed in by newInstance,
 * using a GridLayoutManager whose column count is the square root of the span count. GlassAdapter
 * asks the host for each glass by glass number (page times span count plus position) and picks a
 * cell class from the glass type. It then binds the cell and registers it in mCells or mPlusCells
 * under that number. Those maps are what getGlass, changeBorderColor, changeGlassSize and onResume
 * reach, so a cell is visible to them only between its bind and onDestroyView.
 */
package com.dratelor.newplay.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelor.newplay.R;
import com.dratelor.newplay.bean.Glass;
import com.dratelor.newplay.glass.PlusGlass;
import com.dratelor.newplay.glass.base.BaseGlass;
import com.dratelor.newplay.glass.base.BaseGlassC1;
import com.dratelor.newplay.glass.base.BaseGlassS1;
import com.dratelor.newplay.glass.c1.C1GlassCat;
import com.dratelor.newplay.glass.c1.C1GlassIpc;
import com.dratelor.newplay.glass.s1.S1GlassCat;
import com.dratelor.newplay.glass.s1.S1GlassIpc;
import com.dratelor.newplay.player.BasePlayHelper;

/**
 * One page of the play area: a grid of span-count windows. Each glass gets the cell of its device
 * kind; a place without a device gets the "+" cell. The cells play (connect or go on) when the
 * page is resumed; the player pauses and disconnects them.
 */
public class WindowFragment extends SimpleFragment {

    /** View type of the "+" cell (the glass types are the other view types). */
    private static final int VIEW_TYPE_PLUS = 0;
    /**
     * Argument keys, written by newInstance and read back in onCreate.
     */
    private static final String PAGE = "page";
    private static final String SPAN_COUNT = "span_count";

    private int mPage;
    /**
     * Stays 1 when there are no arguments, so columns() and getItemCount still give one window.
     */
    private int mSpanCount = 1;
    /**
     * Taken from the host in onCreateView and replaced by changeGlassSize; every cell gets it on
     * creation and again on bind.
     */
    private Glass.Size mGlassSize;
    private RecyclerView mRecyclerView;
    /**
     * Keyed by glass number, not adapter position, so getGlass can answer the glass number
     * PlayFragment asks about.
     */
    private final SparseArray<BaseGlass> mCells = new SparseArray<>();
    /**
     * "+" cells are kept apart because they only take size changes, never border, resume or state
     * updates.
     */
    private final SparseArray<PlusGlass> mPlusCells = new SparseArray<>();

    /**
     * Page and span count go in the arguments Bundle, which the fragment manager keeps when it
     * recreates the fragment.
     */
    public static WindowFragment newInstance(int page, int spanCount) {
        WindowFragment fragment = new WindowFragment();
        Bundle args = new Bundle();
        args.putInt(PAGE, page);
        args.putInt(SPAN_COUNT, spanCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPage = getArguments().getInt(PAGE);
            mSpanCount = getArguments().getInt(SPAN_COUNT);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_window, container, false);
        mRecyclerView = root.findViewById(R.id.rv_glass);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns()));
        // Must be read before setAdapter, because onCreateViewHolder passes mGlassSize to each new
        // cell.
        mGlassSize = mActivity.getGlassSize();
        mRecyclerView.setAdapter(new GlassAdapter());
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cells bound before the page was resumed were created with play false, so they start
        // here; cells bound later resume themselves in onBindViewHolder.
        for (int i = 0; i < mCells.size(); i++) {
            mCells.valueAt(i).resume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cells die with the view, so lookups and broadcasts stop reaching them; the next
        // onCreateView refills both maps as cells are bound.
        mCells.clear();
        mPlusCells.clear();
    }

    public JVMultiPlayActivity getPlayActivity() {
        return mActivity;
    }

    /**
     * Windows on the page (the span count); 1 is the one-window layout.
     */
    public int getGlassCount() {
        return mSpanCount;
    }

    /** The cell playing this glass on this page, or null. */
    public BaseGlass getGlass(int glassNo) {
        return mCells.get(glassNo);
    }

    public void changeBorderColor(int selectedGlassNo) {
        for (int i = 0; i < mCells.size(); i++) {
            mCells.valueAt(i).changeBorderColor(selectedGlassNo);
        }
    }

    public void changeGlassSize(Glass.Size size) {
        mGlassSize = size;
        for (int i = 0; i < mCells.size(); i++) {
            mCells.valueAt(i).changeGlassSize(size);
        }
        for (int i = 0; i < mPlusCells.size(); i++) {
            mPlusCells.valueAt(i).changeGlassSize(size);
        }
        // mRecyclerView is null only before the first onCreateView; the relayout makes the cells
        // measure again at the new size.
        if (mRecyclerView != null) {
            mRecyclerView.requestLayout();
        }
    }

    /** 1, 4, 9 or 16 windows are 1, 2, 3 or 4 columns. */
    private int columns() {
        // Example: 4 gives sqrt 2, so 2 columns; 6 gives 2.45, rounded to 2; 0 rounds to 0, which
        // max raises to 1.
        return Math.max(1, (int) Math.round(Math.sqrt(mSpanCount)));
    }

    private class GlassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return mSpanCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: page 2 with span count 4, position 1, is glass 9. A missing glass or one
            // without a channel becomes the "+" type; otherwise the glass type is the view type.
            Glass glass = mActivity.getGlassByNo(mPage * mSpanCount + position);
            return glass == null || glass.getChannel() == null ? VIEW_TYPE_PLUS : glass.getType();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Read once per cell: the selected glass sets the first border, and play is true only
            // when the page is already resumed.
            int selected = mActivity.getSelectedGlassNo();
            boolean play = isResumed();
            // Types 2 and 0x11 share one cell class; any type not listed, VIEW_TYPE_PLUS included,
            // falls to the "+" cell.
            switch (viewType) {
                case 2:
                case 0x11:
                    return new C1GlassIpc(WindowFragment.this, inflater.inflate(R.layout.item_glass, parent, false),
                            mGlassSize, selected, play);
                case 3:
                    return new C1GlassCat(WindowFragment.this, inflater.inflate(R.layout.item_glass, parent, false),
                            mGlassSize, selected, play);
                case 0x21:
                    return new S1GlassIpc(WindowFragment.this, inflater.inflate(R.layout.item_glass, parent, false),
                            mGlassSize, selected, play);
                case 0x22:
                    return new S1GlassCat(WindowFragment.this, inflater.inflate(R.layout.item_glass, parent, false),
                            mGlassSize, selected, play);
                default:
                    return new PlusGlass(WindowFragment.this, inflater.inflate(R.layout.item_glass_plus, parent, false),
                            mGlassSize);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Same glass number formula as getItemViewType, so the binding matches the chosen view
            // type.
            int glassNo = mPage * mSpanCount + position;
            if (holder instanceof PlusGlass) {
                ((PlusGlass) holder).changeGlassSize(mGlassSize);
                mPlusCells.put(glassNo, (PlusGlass) holder);
                return;
            }
            Glass glass = mActivity.getGlassByNo(glassNo);
            BaseGlass cell = (BaseGlass) holder;
            // Any holder that is neither a "+" cell nor a BaseGlassC1 is cast to BaseGlassS1.
            if (holder instanceof BaseGlassC1) {
                ((BaseGlassC1) holder).bindGlass(glass);
            } else {
                ((BaseGlassS1) holder).bindGlass(glass);
            }
            cell.changeGlassSize(mGlassSize);
            // A rebind for the same glass number replaces the earlier cell in the map.
            mCells.put(glassNo, cell);
            // A glass that already plays shows its state at once on the new cell.
            BasePlayHelper helper = glass.getPlayHelper();
            // A connect state of 0 has nothing to show; any other state is pushed at once rather
            // than waiting for the next callback.
            if (helper.getConnectState() != 0) {
                cell.update(helper.getConnectState(), 0);
            }
            // onResume has already run for a resumed page, so a cell bound now has to be resumed
            // here.
            if (isResumed()) {
                cell.resume();
            }
        }
    }
}
