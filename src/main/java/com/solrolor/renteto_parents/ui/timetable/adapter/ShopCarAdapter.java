package com.solrolor.renteto_parents.ui.timetable.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renteto.parents.api.response.ShopCarDetailResponse.ResultBean.SubGoodsMerchantBean.SubGoodsBean;
import com.renteto.parents.common.util.AmountUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.timetable.callback.CourseTimetableView;
import com.solrolor.renteto_parents.ui.timetable.entity.SettleGroup;
import com.solrolor.renteto_parents.ui.timetable.model.TimetableItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 购物车列表：组为商家（"parentName"下的TimetableItem，openDate为商家ID，title为商家名；lessonName为"1"的是失效课程组），
 * 子项为购物车中的课程（"childName"下）。同一购物车ID的课程（套餐）一起勾选，价格只计一次
 */
public class ShopCarAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<Map<String, Object>> groups;
    private List<List<Map<String, Object>>> children;
    private CourseTimetableView callback;
    private boolean editing;

    public ShopCarAdapter(Context context, List<Map<String, Object>> groups, List<List<Map<String, Object>>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    public void setCallback(CourseTimetableView callback) {
        this.callback = callback;
    }

    public void setData(List<Map<String, Object>> groups, List<List<Map<String, Object>>> children) {
        this.groups = groups;
        this.children = children;
        notifyDataSetChanged();
        if (callback != null) {
            callback.checkMerchant(!groups.isEmpty());
        }
        notifyChecks();
    }

    /**
     * 编辑状态下不显示清空失效课程和去凑单
     */
    public void setEditState(boolean editing) {
        this.editing = editing;
        for (List<Map<String, Object>> list : children) {
            for (Map<String, Object> child : list) {
                getGoods(child).isEditing = editing;
            }
        }
        notifyDataSetChanged();
    }

    public void selectAll(boolean checked) {
        for (List<Map<String, Object>> list : children) {
            for (Map<String, Object> child : list) {
                getGoods(child).isChecked = checked;
            }
        }
        notifyDataSetChanged();
        notifyChecks();
    }

    /**
     * 按商家分组结算选中的课程，选中的失效课程名称一并交给回调
     */
    public void settle() {
        List<SettleGroup> settleGroups = new ArrayList<>();
        List<String> invalidNames = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            TimetableItem merchant = getMerchant(i);
            SettleGroup group = null;
            for (Map<String, Object> child : children.get(i)) {
                SubGoodsBean goods = getGoods(child);
                if (!goods.isChecked) {
                    continue;
                }
                if (isInvalid(goods)) {
                    invalidNames.add(goods.goods_name);
                    continue;
                }
                if (group == null) {
                    group = new SettleGroup();
                    group.merchantId = merchant.openDate;
                    group.merchantName = merchant.getTitle();
                    group.goodsIds = new ArrayList<>();
                    settleGroups.add(group);
                }
                if (!group.goodsIds.contains(goods.id)) {
                    group.goodsIds.add(goods.id);
                    group.price += AmountUtils.toDouble(goods.payment_price);
                }
            }
        }
        if (callback != null) {
            callback.onSubmit(settleGroups, invalidNames);
        }
    }

    public void deleteSelected() {
        List<String> ids = new ArrayList<>();
        for (List<Map<String, Object>> list : children) {
            for (Map<String, Object> child : list) {
                SubGoodsBean goods = getGoods(child);
                if (goods.isChecked && !ids.contains(goods.id)) {
                    ids.add(goods.id);
                }
            }
        }
        if (callback != null) {
            callback.onInvalidDelete(ids);
        }
    }

    private void setChecked(String cartId, boolean checked) {
        for (List<Map<String, Object>> list : children) {
            for (Map<String, Object> child : list) {
                SubGoodsBean goods = getGoods(child);
                if (TextUtils.equals(cartId, goods.id)) {
                    goods.isChecked = checked;
                }
            }
        }
    }

    /**
     * 把选中数量、合计和是否全选告诉回调
     */
    private void notifyChecks() {
        if (callback == null) {
            return;
        }
        int count = 0;
        int unchecked = 0;
        int all = 0;
        double total = 0;
        Set<String> countedIds = new HashSet<>();
        for (List<Map<String, Object>> list : children) {
            for (Map<String, Object> child : list) {
                SubGoodsBean goods = getGoods(child);
                all++;
                if (!goods.isChecked) {
                    unchecked++;
                } else if (!isInvalid(goods)) {
                    count++;
                    if (countedIds.add(goods.id)) {
                        total += AmountUtils.toDouble(goods.payment_price);
                    }
                }
            }
        }
        callback.onCalChildCount(count, String.format(Locale.CHINA, "%.2f", total), total);
        callback.onCheckAll(all > 0 && unchecked == 0);
    }

    private TimetableItem getMerchant(int groupPosition) {
        return (TimetableItem) groups.get(groupPosition).get("parentName");
    }

    private SubGoodsBean getGoods(Map<String, Object> child) {
        return (SubGoodsBean) child.get("childName");
    }

    private boolean isInvalidGroup(int groupPosition) {
        return "1".equals(getMerchant(groupPosition).lessonName);
    }

    private boolean isInvalid(SubGoodsBean goods) {
        return "1".equals(goods.is_overdue);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_car_group, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        final TimetableItem merchant = getMerchant(groupPosition);
        final List<Map<String, Object>> groupChildren = children.get(groupPosition);
        boolean groupChecked = !groupChildren.isEmpty();
        for (Map<String, Object> child : groupChildren) {
            groupChecked &= getGoods(child).isChecked;
        }
        holder.checkBox.setChecked(groupChecked);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((CheckBox) v).isChecked();
                for (Map<String, Object> child : groupChildren) {
                    setChecked(getGoods(child).id, checked);
                }
                notifyDataSetChanged();
                notifyChecks();
            }
        });
        if (isInvalidGroup(groupPosition)) {
            holder.name.setText("失效课程");
            holder.name.setOnClickListener(null);
            holder.clearInvalid.setVisibility(editing ? View.GONE : View.VISIBLE);
            holder.clearInvalid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onDeleteInvalidGoods();
                    }
                }
            });
        } else {
            holder.name.setText(merchant.getTitle());
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onMerchantClick(merchant.openDate);
                    }
                }
            });
            holder.clearInvalid.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_car_child, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final SubGoodsBean goods = getGoods(children.get(groupPosition).get(childPosition));
        boolean invalid = isInvalid(goods);
        boolean inPackage = !TextUtils.isEmpty(goods.package_id);
        // 每组的第一个子项显示优惠或套餐标签
        if (goods.isHead && !invalid && !TextUtils.isEmpty(goods.discount_plans_id)) {
            holder.tagLayout.setVisibility(View.VISIBLE);
            holder.tag.setText(goods.discount_plans_name);
            holder.tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onDiscountClick(goods.discount_plans_id);
                    }
                }
            });
            holder.tagAction.setVisibility(goods.isEditing ? View.GONE : View.VISIBLE);
            holder.tagAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onGoSelect(goods.discount_plans_id);
                    }
                }
            });
        } else if (goods.isHead && !invalid && inPackage) {
            holder.tagLayout.setVisibility(View.VISIBLE);
            holder.tag.setText(goods.package_name);
            holder.tag.setOnClickListener(null);
            holder.tagAction.setVisibility(View.GONE);
        } else {
            holder.tagLayout.setVisibility(View.GONE);
        }
        holder.checkBox.setChecked(goods.isChecked);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(goods.id, ((CheckBox) v).isChecked());
                notifyDataSetChanged();
                notifyChecks();
            }
        });
        Glide.with(context)
                .load(goods.teacher_photo)
                .placeholder(R.mipmap.ic_campus_logo_default0)
                .into(holder.cover);
        holder.name.setText(goods.goods_name);
        holder.time.setText(goods.goods_week);
        // 套餐的价格只在第一门课程上显示
        if (inPackage && !goods.isHead) {
            holder.price.setVisibility(View.GONE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(context.getString(R.string.mall_cost,
                    AmountUtils.format(goods.payment_price, AmountUtils.DateFormatPattern.BIT_2)));
        }
        holder.invalid.setVisibility(invalid ? View.VISIBLE : View.GONE);
        holder.goodsArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCourseDetail(goods.goods_id);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    static class GroupViewHolder {
        CheckBox checkBox;
        TextView name;
        TextView clearInvalid;

        GroupViewHolder(View view) {
            checkBox = (CheckBox) view.findViewById(R.id.cb_group);
            name = (TextView) view.findViewById(R.id.tv_merchant_name);
            clearInvalid = (TextView) view.findViewById(R.id.tv_clear_invalid);
        }
    }

    static class ChildViewHolder {
        View tagLayout;
        TextView tag;
        TextView tagAction;
        CheckBox checkBox;
        ImageView cover;
        View goodsArea;
        TextView name;
        TextView time;
        TextView price;
        TextView invalid;

        ChildViewHolder(View view) {
            tagLayout = view.findViewById(R.id.ll_tag);
            tag = (TextView) view.findViewById(R.id.tv_tag);
            tagAction = (TextView) view.findViewById(R.id.tv_tag_action);
            checkBox = (CheckBox) view.findViewById(R.id.cb_child);
            cover = (ImageView) view.findViewById(R.id.iv_cover);
            goodsArea = view.findViewById(R.id.ll_goods);
            name = (TextView) view.findViewById(R.id.tv_goods_name);
            time = (TextView) view.findViewById(R.id.tv_goods_time);
            price = (TextView) view.findViewById(R.id.tv_price);
            invalid = (TextView) view.findViewById(R.id.tv_invalid);
        }
    }
}
