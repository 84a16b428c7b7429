/*
 * Binds home products into a horizontal RecyclerView row. onCreateViewHolder inflates
 * item_home_horizontal_list, and ViewHolder looks up its five views once per inflated item.
 * onBindViewHolder fills in the name and both prices, sizes the thumbnail as a square, loads the
 * image, and wires a tap that opens MallDetailFragment for that product. The adapter keeps the
 * caller's list object rather than a copy, so the caller's edits appear once the adapter is
 * notified.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.HomeProductEntity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallDetailFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.utils.PhoneUtils;

import java.util.List;

public class HomeHorizontalListAdapter  extends RecyclerView.Adapter<HomeHorizontalListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Holds the same list object passed to the constructor; it is never copied or replaced here.
     */
    private List<HomeProductEntity> mList;

    public HomeHorizontalListAdapter(Context context, List<HomeProductEntity> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    /**
     * Caches the view lookups so that rebinding a recycled item skips findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout rl_product;
        public final ImageView ivProduct;
        public final TextView tvName;
        public final TextView tvPric;
        public final TextView tvMarketPric;

        public ViewHolder(View view) {
            super(view);
            rl_product = view.findViewById(R.id.rl_product);
            ivProduct = view.findViewById(R.id.ivProduct);
            tvName = view.findViewById(R.id.tvName);
            tvPric = view.findViewById(R.id.tvPric);
            tvMarketPric = view.findViewById(R.id.tvMarketPric);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_horizontal_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvName.setText(mList.get(position).getTproductname());
        // The selling price and the market price both get a ¥ prefix and are formatted by
        // StringUtil.getDecimalFormatAmt.
        holder.tvPric.setText("¥" + StringUtil.getDecimalFormatAmt(mList.get(position).getMinPrice()));
        holder.tvMarketPric.setText("¥" + StringUtil.getDecimalFormatAmt(mList.get(position).getMinMarketPrice()));
        ViewGroup.LayoutParams params = holder.ivProduct.getLayoutParams();
        // The thumbnail is set square on every bind, with each side one third of the screen width;
        // a 1080 px wide screen gives 360 x 360.
        params.height = PhoneUtils.getScreenWidth(mContext) / 3;
        params.width = params.height;
        holder.ivProduct.setLayoutParams(params);
        ImageManager.getInstance().displayImage(mList.get(position).getProductthumbnail(),
                holder.ivProduct, ImageManager.getNewsHeadOptions());
        holder.rl_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The product id goes under the key "id", and jumpMallBaseFragment opens
                // MallDetailFragment with it.
                bundle.putString("id", mList.get(position).getTproductId());
                BaseTransStatusFragment.jumpMallBaseFragment(mContext, bundle, MallDetailFragment.class);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both branches return the list size, so an empty list yields no items; a null list would
        // throw here.
        return mList.size() == 0 ? 0 : mList.size();
    }
}
