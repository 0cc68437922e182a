/*
 * Shows a list of recycling categories as a panel that sits above its own layout slot and slides
 * down over a mask when its bottom bar is tapped, then slides back so that only a strip of
 * collapsedHeight stays visible. setData fills the list once and keeps the view hidden until
 * onLayout has moved it up by its measured height. show and hide then animate translationY between
 * collapsedHeight and the full height. One shared currentAnimator lets a new slide cancel the
 * running one, and the showing flag tells a finishing hide whether to restore the collapsed
 * labels.
 */
package com.ps.recycling2c.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.code.tool.utilsmodule.util.DensityUtil;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.KeyboardUtil;
import com.ps.recycling2c.R;
import com.ps.recycling2c.bean.RecycleKindItemBean;
import com.ps.recycling2c.util.CategoryIconUtil;

import java.util.ArrayList;
import java.util.List;

public class RecyclePopupView extends LinearLayout {

    private LayoutInflater inflater;
    private View contentView;
    private RecyclerView recyclerView;
    private Adapter adapter;
    private RelativeLayout bottomLayout;
    /**
     * Filled only by setData and read by the inner Adapter; stays null until setData is first
     * called.
     */
    List<RecycleKindItemBean> items;
    private TextView moreText;
    private ImageView arrowView;
    private View maskView;
    private Context context;
    /**
     * Pixels of the panel left visible when collapsed: 45dp converted for the current density.
     */
    private int collapsedHeight = 0;
    private boolean showing = false;
    private boolean layoutAdjusted = false;
    /**
     * Height already subtracted from the top margin, so a later layout only moves the panel by the
     * difference.
     */
    private int appliedShift = 0;
    /**
     * Set while the view is kept INVISIBLE until onLayout has applied the upward shift.
     */
    private boolean hiddenForLayout = false;
    private ObjectAnimator currentAnimator;

    public RecyclePopupView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public RecyclePopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public void init(){
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.pop_list_view,null,false);
        addView(contentView);
        collapsedHeight = DensityUtil.dip2px(getContext(),45);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        bottomLayout = (RelativeLayout) contentView.findViewById(R.id.rl_pop_list_bottom);
        moreText = (TextView) contentView.findViewById(R.id.tv_more_data);
        arrowView = (ImageView) contentView.findViewById(R.id.user_recycle_arrow_view);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new Adapter(context);
        recyclerView.setAdapter(adapter);
        bottomLayout.setOnClickListener((v) -> {
            onBottomClicked(v);
        });
    }

    private void onBottomClicked(View v){
        // Taps are ignored unless the login check passes, so the panel does not toggle for a user
        // the checker rejects.
        if(!LoginChecker.getInstance().check()){
            return;
        }
        if(showing){
            hide();
        }else{
            show();
        }
    }

    public void setMask(View mask){
        maskView = mask;
        maskView.setOnClickListener(v -> {
            onMaskClicked(v);
        });
    }
    private void onMaskClicked(View v){
        if(!LoginChecker.getInstance().check()){
            return;
        }
        hide();
    }
    public void show(){
        showing = true;
        setVisibility(VISIBLE);
        if(maskView != null){
            maskView.setVisibility(VISIBLE);
        }
        moreText.setText(getContext().getString(R.string.string_pack_up));
        arrowView.setImageResource(R.drawable.icon_recycle_up_arrow);
        // Because onLayout moved the top margin up by getHeight, a translation of getHeight brings
        // the whole panel back into its slot.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", collapsedHeight, getHeight());
        // Duration scales with distance at 250 ms per 200dp. For example, with 200dp = 600px,
        // height 1335px and collapsed 135px, 1200 / 600 * 250 = 500 ms.
        animator.setDuration((int)((Math.abs(getHeight() - collapsedHeight) * 1.f / DensityUtil.dip2px(getContext(), 200)) * 250));
        // Cancelling a running hide fires its end listener, which returns early because showing is
        // already true, so the expanded labels are not overwritten.
        if(currentAnimator != null){
            currentAnimator.cancel();
        }
        currentAnimator = animator;
        animator.start();
    }

    public void hide(){
        showing = false;

        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", getHeight(), collapsedHeight);
        animator.setDuration((int)((Math.abs(getHeight() - collapsedHeight) * 1.f / DensityUtil.dip2px(getContext(), 200)) * 250));
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A show started before this slide finished leaves showing true, so the labels and
                // the mask keep their expanded state.
                if(showing){
                    return;
                }
                moreText.setText(getContext().getString(R.string.get_more_data));
                arrowView.setImageResource(R.drawable.icon_recycle_arrow);
                if(maskView != null){
                    maskView.setVisibility(GONE);
                }
            }
        });
        if(currentAnimator != null){
            currentAnimator.cancel();
        }
        currentAnimator = animator;
        animator.start();
    }

    public void setData(List<RecycleKindItemBean> bean){
        if(items == null){
            items = new ArrayList();
        }
        // Data is accepted only while the list is empty; later calls with items already present
        // change nothing.
        if(items.size() == 0){
            items.addAll(bean);
            // Resetting the flag makes the next layout redo the shift for the new height.
            layoutAdjusted = false;
            adapter.notifyDataSetChanged();
            //先隐藏，调整位置后再显示
            hiddenForLayout = true;
            // INVISIBLE keeps the view measured and laid out so that onLayout can read its height,
            // while the unshifted panel is not drawn.
            setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //首次布局时把自身上移一个自身高度
        if(!layoutAdjusted){
            // The cast requires the parent to be a FrameLayout; LayoutParams of any other parent
            // would throw ClassCastException.
            android.widget.FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams) getLayoutParams();
            // The margin moves by the previous shift minus the new height. On the first pass with
            // height 300, topMargin -= 300; if new data later gives height 500, it adds 300 - 500
            // = -200, for a net shift of -500.
            lp.topMargin += appliedShift - getHeight();
            appliedShift = getHeight();
            setLayoutParams(lp);
            layoutAdjusted = true;
            if(hiddenForLayout){
                hiddenForLayout = false;
                setVisibility(VISIBLE);
            }
        }
        // Super layout runs after the margin change, and setLayoutParams requests another layout
        // pass for the new position.
        super.onLayout(changed, l, t, r, b);
    }

    public boolean getIsShowing(){
        return showing;
    }

    public class Adapter extends RecyclerView.Adapter{

        private LayoutInflater inflater;

        public Adapter(Context context){
            inflater = LayoutInflater.from(context);
        }

        @Override
        public PopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((PopViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // Returns 0 until setData creates the list, so the RecyclerView can lay out before any
            // data arrives.
            return items == null ? 0 : items.size();
        }

        public PopViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_pop, parent, false);
            PopViewHolder holder = new PopViewHolder(view);
            return holder;
        }

        public void bindItemHolder(PopViewHolder holder, int position) {
            holder.bind(items.get(position));
        }
    }

    public class PopViewHolder extends RecyclerView.ViewHolder {
        private ImageView leftIcon;
        private TextView leftText;
        private TextView centerText;
        private TextView centerSubText;
        private TextView rightText;
        private ImageView coinIcon;
        private TextView benefitText;

        public PopViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        public void bindViews(View view){
            leftIcon = (ImageView) view.findViewById(R.id.iv_left_icon);
            leftText = (TextView) view.findViewById(R.id.tv_left_text);
            centerText = (TextView) view.findViewById(R.id.tv_center_text);
            centerSubText = (TextView) view.findViewById(R.id.tv_center_subtext);
            rightText = (TextView) view.findViewById(R.id.tv_right_text);
            // rightText gets the KeyboardUtil setup once per holder, not on every bind.
            KeyboardUtil.setupTextView(RecyclePopupView.this.getContext(), rightText);
            coinIcon = (ImageView) view.findViewById(R.id.iv_coin);
            benefitText = (TextView) view.findViewById(R.id.tv_benefit_text);
        }

        public void bind(RecycleKindItemBean item){
            // The icon resource id comes from CategoryIconUtil by kind id, and the helper also
            // receives the ImageView.
            leftIcon.setImageResource(CategoryIconUtil.setCategoryIcon(leftIcon,item.getKindId()));
            leftText.setText(item.getKind());
            centerText.setText(item.getCount());
            centerSubText.setText(item.unit);
            // Kinds "5" and "6" show only the benefit text and hide the money amount and coin
            // icon; every other kind shows the amount with the coin.
            if("5".equals(item.getKindId())||"6".equals(item.getKindId())){
                rightText.setVisibility(GONE);
                coinIcon.setVisibility(GONE);
                benefitText.setVisibility(View.VISIBLE);
            }else{
                rightText.setVisibility(VISIBLE);
                rightText.setText(item.getMoneyCount());
                coinIcon.setVisibility(VISIBLE);
                benefitText.setVisibility(GONE);
            }
        }
    }
}
