/*
 * Shows a list of Jadwal records as rows of the item_rv_jadwal layout in a RecyclerView, one row
 * per list element, and opens View_Jadwal_By_Id for the tapped row. The list comes in through the
 * constructor or later through setJadwalList, which swaps the reference and asks the view to
 * rebind every row. onCreateViewHolder inflates a row, MyviewHolder looks up its views once, and
 * onBindViewHolder fills them from the element at the given position and attaches the click
 * handler.
 */
package com.dallario.psilahtabang.samsatoncall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallario.psilahtabang.samsatoncall.Model.Jadwal;
import com.dallario.psilahtabang.samsatoncall.R;
import com.dallario.psilahtabang.samsatoncall.View_Jadwal_By_Id;

import java.util.List;

public class ListJadwalAdapterRV extends  RecyclerView.Adapter<ListJadwalAdapterRV.MyviewHolder>{

    /**
     * Used both to inflate rows and to start the detail screen.
     */
    Context context;
    /**
     * May be null, and the adapter then reports zero rows instead of failing.
     */
    List<Jadwal> jadwalList;

    public ListJadwalAdapterRV(Context c, List<Jadwal> jl) {
        this.context = c;
        this.jadwalList = jl;
    }

    public void setJadwalList(List<Jadwal> jadwalList) {
        this.jadwalList = jadwalList;
        // Without this call the RecyclerView would keep showing rows built from the old list.
        notifyDataSetChanged();
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to parent itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_rv_jadwal,parent,false);
        return new MyviewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, final int position) {
        holder.itemID.setText(jadwalList.get(position).getId());
        holder.itemJam.setText(jadwalList.get(position).getJam());
        holder.itemTgl.setText(jadwalList.get(position).getDate());
        holder.itemLoc.setText(jadwalList.get(position).getNmLocation());
        // getTotNopol and getTotPajak return the text "null" instead of null when the server left
        // the value out, so the row shows that word.
        holder.itemJml.setText(jadwalList.get(position).getTotNopol());
        holder.itemTotal.setText(jadwalList.get(position).getTotPajak());

        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_next = new Intent(context, View_Jadwal_By_Id.class);
                // The detail screen reads the schedule id under the extra key "IDScedule", so both
                // sides must use this exact spelling.
                intent_next.putExtra("IDScedule",jadwalList.get(position).getId());
                // Starting an activity from a context that is not an Activity requires this flag.
                intent_next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent_next);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (jadwalList != null)
        {
            return jadwalList.size();
        }
        return 0;
    }

    /**
     * Holds the row's six text views and its clickable container, so binding does not repeat
     * findViewById.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder{

        TextView itemID,itemTgl,itemJam,itemLoc,itemJml,itemTotal;
        LinearLayout ll;

        public MyviewHolder(final View itemView) {
            super(itemView);

            itemID = itemView.findViewById(R.id.r_i_id);
            itemTgl = itemView.findViewById(R.id.r_i_tgl);
            itemJam = itemView.findViewById(R.id.r_i_jam);
            itemLoc = itemView.findViewById(R.id.r_i_lok);
            itemJml = itemView.findViewById(R.id.r_i_obyk);
            itemTotal = itemView.findViewById(R.id.r_i_total);
            ll = itemView.findViewById(R.id.ll_item);
        }
    }
}
