/*
 * Binds the shared abjadList to inflated abjad_card views, one card per Abjad, and puts its id,
 * abjad and namaHewan into three TextViews held by MyViewHolder.
 */
package com.bellarix.namahewan;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class AbjadAdapter extends RecyclerView.Adapter<AbjadAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * The same list object that the owning activity fills; changes to it appear only after the
     * owner calls notifyDataSetChanged.
     */
    private List<Abjad> abjadList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView abjadId,abjad, namaHewan;

        public MyViewHolder(View view) {
            super(view);
            abjadId = view.findViewById(R.id.abjadId);
            abjad = view.findViewById(R.id.abjad);
            namaHewan = view.findViewById(R.id.namaHewan);
        }
    }


    public AbjadAdapter(Context mContext, List<Abjad> abjadList) {
        this.mContext = mContext;
        this.abjadList = abjadList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.abjad_card, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Abjad abjad = abjadList.get(position);
        // abjadId is an int, so it goes through String.valueOf; passing the int straight to
        // setText would be read as a string resource id.
        holder.abjadId.setText(String.valueOf(abjad.getAbjadId()));
        holder.abjad.setText(abjad.getAbjad());
        holder.namaHewan.setText(abjad.getNamaHewan());
    }

    private void showPopupMenu(View view) {
        PopupMenu popup = new PopupMenu(mContext, view);
        popup.getMenuInflater();
        popup.setOnMenuItemClickListener(new MyMenuItemClickListener());
        popup.show();
    }

    @Override
    public int getItemCount() {
        // Reads the list size live, so the count always matches the list at layout time.
        return abjadList.size();
    }

    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        public MyMenuItemClickListener() {
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            menuItem.getItemId();
            return false;
        }
    }
}
