/*
 * Carries a phone valuation questionnaire: a list of question items, each holding selectable check
 * options, plus the phone's brand, type, price, an order number and a flag. currentIndex marks the
 * question being answered. getCurrentItem, getCurrentProgress and isLastItem each compare it with
 * the item count from ListUtil.size, so callers advance currentIndex and then read those three.
 * The whole tree is Parcelable, and at each level writeToParcel must write fields in exactly the
 * order the Parcel constructor reads them. The response and each check option also act as
 * AdapterItem rows, with fixed data types 5 and 3.
 */
package com.ps.recycling2c.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.util.ListUtil;

import java.util.List;

/**
 * 手机估价信息
 */
public class PhoneValuationResp implements Parcelable, AdapterItem {
    /**
     * Zero-based position in items. Nothing in this class moves it, so callers advance it; it is
     * parcelled first.
     */
    public int currentIndex = 0;//当前位置
    /**
     * Starts at 1 and is parcelled after price; nothing here reads it except the getter.
     */
    public int flag = 1;
    public String orderNo;

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Returns the item at currentIndex, or null once currentIndex reaches the size ListUtil
     * reports, so callers must null-check after stepping past the last question.
     */
    public ItemsBean getCurrentItem() {
        if (ListUtil.size(items) > currentIndex) {
            return items.get(currentIndex);
        }
        return null;
    }

    /**
     * Percent of questions reached, counting the current one, rounded down. Example: currentIndex
     * 2 of 5 items gives floor(3 / 5 * 100) = 60, currentIndex 0 of 3 gives floor(33.33) = 33, and
     * the last item gives 100. When currentIndex is at or past the size, the branch is skipped and
     * 0 is returned.
     */
    public int getCurrentProgress() {
        int size = ListUtil.size(items);
        int progress = 0;
        if (size > currentIndex) {
            progress = (int) Math.floor((currentIndex + 1) * 1.0f / size * 100);
        }
        return progress;
    }

    /**
     * True when currentIndex is on or beyond the final index. With 4 items it is true from index
     * 3, and with a size of 0 it is already true at index 0.
     */
    public boolean isLastItem() {
        return currentIndex + 1 >= ListUtil.size(items);
    }

    /**
     * Writes currentIndex, items, brandId, phoneBrand, typeId, phoneType, price, flag, orderNo,
     * and the Parcel constructor must read them in this same order; a mismatch shifts every later
     * value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.currentIndex);
        dest.writeTypedList(this.items);
        dest.writeInt(this.brandId);
        dest.writeString(this.phoneBrand);
        dest.writeInt(this.typeId);
        dest.writeString(this.phoneType);
        dest.writeString(this.price);
        dest.writeInt(this.flag);
        dest.writeString(this.orderNo);
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public PhoneValuationResp() {
    }

    /**
     * Device details declared after the methods; they are parcelled between items and flag.
     */
    private int brandId;
    private String phoneBrand;
    private int typeId;
    private String phoneType;
    private String price;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * True only for showTag 2. CheckListBean.isMultiSelector delegates here, so the multi-select
     * code is defined in this one place.
     */
    public static boolean isMultiSelector(int showTag) {
        return showTag == 2;
    }

    /**
     * Reads in the same order writeToParcel writes. Items are rebuilt through ItemsBean.CREATOR,
     * which in turn rebuilds each option through CheckListBean.CREATOR.
     */
    protected PhoneValuationResp(Parcel in) {
        this.currentIndex = in.readInt();
        this.items = in.createTypedArrayList(ItemsBean.CREATOR);
        this.brandId = in.readInt();
        this.phoneBrand = in.readString();
        this.typeId = in.readInt();
        this.phoneType = in.readString();
        this.price = in.readString();
        this.flag = in.readInt();
        this.orderNo = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fixed adapter type 5 for the whole response, whatever it contains.
     */
    @Override
    public int getItemDataType() {
        return 5;
    }

    /**
     * Lets Android rebuild instances from a Parcel via the protected constructor; newArray only
     * allocates an empty array.
     */
    public static final Creator<PhoneValuationResp> CREATOR = new Creator<PhoneValuationResp>() {
        @Override
        public PhoneValuationResp createFromParcel(Parcel source) {
            return new PhoneValuationResp(source);
        }

        @Override
        public PhoneValuationResp[] newArray(int size) {
            return new PhoneValuationResp[size];
        }
    };

    /**
     * One question: its id, name, display tag and list of check options, parcelled in the order
     * itemId, itemName, showTag, checkList to match the protected constructor.
     */
    public static class ItemsBean implements Parcelable {
        private int itemId;
        private String itemName;
        private int showTag;

        private List<CheckListBean> checkList;

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public int getShowTag() {
            return showTag;
        }

        public void setShowTag(int showTag) {
            this.showTag = showTag;
        }

        public List<CheckListBean> getCheckList() {
            return checkList;
        }

        public void setCheckList(List<CheckListBean> checkList) {
            this.checkList = checkList;
        }

        public ItemsBean() {

        }

        protected ItemsBean(Parcel in) {
            this.itemId = in.readInt();
            this.itemName = in.readString();
            this.showTag = in.readInt();
            this.checkList = in.createTypedArrayList(CheckListBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.itemId);
            dest.writeString(this.itemName);
            dest.writeInt(this.showTag);
            dest.writeTypedList(this.checkList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel source) {
                return new ItemsBean(source);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };

        /**
         * One selectable answer. Equality and hashCode use conditionId alone, so two options with
         * the same id but different text, url or showTag count as the same entry, for example in
         * List.contains or a HashSet of selected options.
         */
        public static class CheckListBean implements Parcelable, AdapterItem {
            private String conditionDes;
            private int conditionId;
            private String url;
            private int showTag;

            @Override
            public boolean equals(Object o) {
                // instanceof also rejects null, so equals(null) returns false.
                if (!(o instanceof CheckListBean)) {
                    return false;
                }
                return ((CheckListBean) o).conditionId == conditionId;
            }

            @Override
            public int hashCode() {
                return conditionId;
            }

            public CheckListBean() {

            }

            protected CheckListBean(Parcel in) {
                this.conditionDes = in.readString();
                this.conditionId = in.readInt();
                this.url = in.readString();
                this.showTag = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.conditionDes);
                dest.writeInt(this.conditionId);
                dest.writeString(this.url);
                dest.writeInt(this.showTag);
            }

            public int getShowTag() {
                return showTag;
            }

            public void setShowTag(int showTag) {
                this.showTag = showTag;
            }

            public String getConditionDes() {
                return conditionDes;
            }

            public void setConditionDes(String conditionDes) {
                this.conditionDes = conditionDes;
            }

            public int getConditionId() {
                return conditionId;
            }

            public void setConditionId(int conditionId) {
                this.conditionId = conditionId;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public boolean isMultiSelector() {
                return PhoneValuationResp.isMultiSelector(showTag);
            }

            /**
             * Every branch returns 3, so neither the multi-select check nor the showTag 1 check
             * changes the result.
             */
            @Override
            public int getItemDataType() {
                if (isMultiSelector()) {
                    return 3;//多选
                }

                if (showTag == 1) {
                    return 3;
                }

                return 3;
            }

            public static final Creator<CheckListBean> CREATOR = new Creator<CheckListBean>() {
                @Override
                public CheckListBean createFromParcel(Parcel source) {
                    return new CheckListBean(source);
                }

                @Override
                public CheckListBean[] newArray(int size) {
                    return new CheckListBean[size];
                }
            };
        }
    }
}
