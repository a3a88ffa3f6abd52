/*
 * Binds a list of ResolveInfo entries to icon_layout_item rows that show each app's icon and
 * label. A tapped row reports its label, package name and an icon string to the listener given to
 * the constructor. Each bind looks up the label through PackageManager and builds a fresh click
 * listener.
 */
package easy.touch.assistivetouch.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import easy.touch.assistivetouch.R;

import java.util.List;

public class AppFavorAdapter extends RecyclerView.Adapter<AppFavorAdapter.MyViewHolder> {
    /**
     * Held by reference; the caller's changes to this list appear only after the adapter is
     * notified.
     */
    List<ResolveInfo> list_icon;
    public Context context;
    private RecyclerViewClickListener mListener;

    public AppFavorAdapter(List<ResolveInfo> list_icon, Context context, RecyclerViewClickListener layoutClickListener) {
        this.list_icon = list_icon;
        this.context = context;
        this.mListener = layoutClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView icon;
        public LinearLayout mItemview;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
            icon = (ImageView) view.findViewById(R.id.iv_icon);
            mItemview = (LinearLayout) view.findViewById(R.id.lnl_item_view);
        }
    }

    @Override
    public AppFavorAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.icon_layout_item, parent, false);

        return new AppFavorAdapter.MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final AppFavorAdapter.MyViewHolder holder, int position) {
        // Marks the holder non-recyclable, so RecyclerView does not reuse it for another position;
        // the row is read by getAdapterPosition instead of the position argument.
        holder.setIsRecyclable(false);
        final ResolveInfo resolveInfo = list_icon.get(holder.getAdapterPosition());
        holder.icon.setImageDrawable(resolveInfo.loadIcon(context.getPackageManager()));
        PackageManager packageManager = context.getPackageManager();
        // Stays null if the package cannot be found; that null is then set as the text and passed
        // to the listener as the label.
        String app_name = null;
        final String package_name = resolveInfo.activityInfo.packageName;
        try {
            ApplicationInfo applicationInformation = packageManager.getApplicationInfo(package_name, PackageManager.GET_META_DATA);
            app_name = packageManager.getApplicationLabel(applicationInformation).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        holder.name.setText(app_name);
        // Copied into a final local because app_name is assigned twice and the anonymous listener
        // can only capture effectively final values.
        final String finalApp_name = app_name;
        holder.mItemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon argument is the string form of a Drawable loaded again at click time,
                // not an image resource name.
                mListener.onItemClick(finalApp_name, package_name, resolveInfo.loadIcon(context.getPackageManager()).toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_icon.size();
    }

    public interface RecyclerViewClickListener {
        void onItemClick(String label, String packageName, String icon);
    }
}
