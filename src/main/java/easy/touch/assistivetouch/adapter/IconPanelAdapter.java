/*
 * Binds Icon_Item entries to icon_panel_item rows that show only an icon, with the drawable found
 * by name. A tap reports the view, the current adapter position and the item's icon string, not
 * its name, to the listener given at construction.
 */
package easy.touch.assistivetouch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import easy.touch.assistivetouch.R;

import java.util.List;

public class IconPanelAdapter extends RecyclerView.Adapter<IconPanelAdapter.MyViewHolder> {
    List<Icon_Item> list_icon;
    public Context context;
    private RecyclerViewClickListener mListener;

    public IconPanelAdapter(List<Icon_Item> list_icon, Context context, RecyclerViewClickListener layoutClickListener) {
        this.list_icon = list_icon;
        this.context = context;
        this.mListener = layoutClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public LinearLayout mItemview;

        public MyViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_icon);
            mItemview = (LinearLayout) view.findViewById(R.id.lnl_item_view);
        }
    }


    @Override
    public IconPanelAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.icon_panel_item, parent, false);

        return new IconPanelAdapter.MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final IconPanelAdapter.MyViewHolder holder, int position) {
        // Turns off recycling for this holder, so the views and listener set here stay with one
        // row.
        holder.setIsRecyclable(false);
        final Icon_Item item = list_icon.get(holder.getAdapterPosition());

        // Resolves the icon string as a drawable name in this package; a name with no match yields
        // 0.
        int resId = context.getResources().
                getIdentifier("easy.touch.assistivetouch:drawable/" + item.getIcon(), null, null);
        holder.icon.setImageResource(resId);
        holder.mItemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports getIcon(), the same string used for the drawable lookup above, so the
                // listener can identify the chosen image.
                mListener.onItemClick(view, holder.getAdapterPosition(), item.getIcon());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_icon.size();
    }

    public interface RecyclerViewClickListener {
        void onItemClick(View mView, int position, String icon);
    }
}
