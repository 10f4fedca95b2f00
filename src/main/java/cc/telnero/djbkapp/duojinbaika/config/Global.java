/*
 * Builds a bottom-sheet dialog that shows a title over a list of strings and reports which row was
 * tapped. generateBottomDialog inflates the layout, gives the RecyclerView a vertical linear
 * layout and an RAdapter, and returns the dialog without showing it, so the caller must call
 * show(). A tap does not dismiss the dialog, so the listener decides whether to close it.
 */
package cc.telnero.djbkapp.duojinbaika.config;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cc.telnero.djbkapp.R;

/**
 * 全局工具
 */
public class Global {

    /**
     * 底部弹出的选择列表：标题加一列选项，点击某项时把位置交给监听器
     */
    public static BottomSheetDialog generateBottomDialog(Context context, String title, List<String> items,
                                                         RAdapter.OnItemClickListener listener) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_list, null);
        ((TextView) layout.findViewById(R.id.tv_dialog_title)).setText(title);
        RecyclerView list = (RecyclerView) layout.findViewById(R.id.rv_dialog_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RAdapter(items, listener));
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * Shows one row per string. It keeps the caller's list object itself, so later changes to that
     * list appear only after the adapter is notified.
     */
    public static class RAdapter extends RecyclerView.Adapter<RAdapter.Holder> {

        private List<String> mItems;
        private OnItemClickListener mListener;

        public RAdapter(List<String> items, OnItemClickListener listener) {
            mItems = items;
            mListener = listener;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_list, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            holder.mTvItem.setText(mItems.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener the rows still bind but taps do nothing.
                    if (mListener != null) {
                        // The position is read when the click happens, not captured at bind time,
                        // so a row that has moved since binding reports where it sits now.
                        mListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            TextView mTvItem;

            Holder(View itemView) {
                super(itemView);
                mTvItem = (TextView) itemView.findViewById(R.id.tv_item);
            }
        }

        public interface OnItemClickListener {
            void onItemClick(int position);
        }
    }
}
