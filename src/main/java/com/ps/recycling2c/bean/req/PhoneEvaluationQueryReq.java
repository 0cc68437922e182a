/*
 * Parcelable phone-valuation query holding a brand, a model and a final price. It also holds a
 * list of valuation items, and each item keeps its own list of chosen conditions. Every level is
 * written and read field by field. writeTypedList and createTypedArrayList, with each nested
 * CREATOR, rebuild the whole tree. flag and orderNo are public and also have accessors.
 */
package com.ps.recycling2c.bean.req;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PhoneEvaluationQueryReq implements Parcelable {

	private int brandId;
	private String phoneBrand;
	private int typeId;
	private String phoneType;
	private String finalPrice;
	/**
	 * Starts empty when built by the no-argument constructor; setItems stores the given list
	 * reference.
	 */
	private List<PhoneValuationItemVo> items;

	/**
	 * Defaults to 1 and can be changed through setFlag or directly.
	 */
	public int flag = 1;
	public String orderNo;

	public PhoneEvaluationQueryReq() {
		items = new ArrayList<>();
	}

	/**
	 * Reads in exactly the order writeToParcel writes: brand id and name, type id and name, the
	 * price, the item list, then flag and orderNo. Reordering either side would shift every later
	 * value into the wrong field.
	 */
	protected PhoneEvaluationQueryReq(Parcel in) {
		brandId = in.readInt();
		phoneBrand = in.readString();
		typeId = in.readInt();
		phoneType = in.readString();
		finalPrice = in.readString();
		// Each element is rebuilt through PhoneValuationItemVo.CREATOR; a list written as null
		// reads back as null.
		items = in.createTypedArrayList(PhoneEvaluationQueryReq.PhoneValuationItemVo.CREATOR);
		flag = in.readInt();
		orderNo = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(brandId);
		dest.writeString(phoneBrand);
		dest.writeInt(typeId);
		dest.writeString(phoneType);
		dest.writeString(finalPrice);
		dest.writeTypedList(items);
		dest.writeInt(flag);
		dest.writeString(orderNo);
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Required by Parcelable. createFromParcel delegates to the protected Parcel constructor, and
	 * newArray returns an array of nulls.
	 */
	public static final Parcelable.Creator<PhoneEvaluationQueryReq> CREATOR = new Parcelable.Creator<PhoneEvaluationQueryReq>() {
		@Override
		public PhoneEvaluationQueryReq createFromParcel(Parcel source) {
			return new PhoneEvaluationQueryReq(source);
		}

		@Override
		public PhoneEvaluationQueryReq[] newArray(int size) {
			return new PhoneEvaluationQueryReq[size];
		}
	};

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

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

	public String getFinalPrice() {
		return finalPrice;
	}

	public void setFinalPrice(String finalPrice) {
		this.finalPrice = finalPrice;
	}

	public List<PhoneValuationItemVo> getItems() {
		return items;
	}

	public void setItems(List<PhoneValuationItemVo> items) {
		this.items = items;
	}

	/**
	 * One valuation item with an id, a name, an int display tag and its chosen conditions. It is
	 * parcelled in the order itemId, itemName, showTag, checkList.
	 */
	public static class PhoneValuationItemVo implements Parcelable {

		private int itemId;

		private String itemName;

		private int showTag;

		/**
		 * Empty when built by the no-argument constructor; when read from a parcel it is rebuilt
		 * through PhoneValuationItemConditionVo.CREATOR.
		 */
		private List<PhoneValuationItemConditionVo> checkList;

		public PhoneValuationItemVo() {
			checkList = new ArrayList<>();
		}

		/**
		 * Must mirror writeToParcel below, because a parcel carries no field names.
		 */
		protected PhoneValuationItemVo(Parcel in) {
			itemId = in.readInt();
			itemName = in.readString();
			showTag = in.readInt();
			checkList = in.createTypedArrayList(PhoneValuationItemConditionVo.CREATOR);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(itemId);
			dest.writeString(itemName);
			dest.writeInt(showTag);
			dest.writeTypedList(checkList);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<PhoneValuationItemVo> CREATOR = new Creator<PhoneValuationItemVo>() {
			@Override
			public PhoneValuationItemVo createFromParcel(Parcel in) {
				return new PhoneValuationItemVo(in);
			}

			@Override
			public PhoneValuationItemVo[] newArray(int size) {
				return new PhoneValuationItemVo[size];
			}
		};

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

		public List<PhoneValuationItemConditionVo> getCheckList() {
			return checkList;
		}

		/**
		 * Stores the given list reference as it is.
		 */
		public void setCheckList(List<PhoneValuationItemConditionVo> checkList) {
			this.checkList = checkList;
		}

	}


	/**
	 * Innermost level of the tree: a condition id and a description, parcelled with the int first
	 * and then the string.
	 */
	public static class PhoneValuationItemConditionVo implements Parcelable {
		public PhoneValuationItemConditionVo() {
		}

		/**
		 * The no-argument constructor instead leaves the id at 0 and the description null.
		 */
		public PhoneValuationItemConditionVo(int conditionId, String conditionDes) {
			this.conditionId = conditionId;
			this.conditionDes = conditionDes;
		}

		/**
		 * Uses the same read order as writeToParcel: the id, then the description.
		 */
		protected PhoneValuationItemConditionVo(Parcel in) {
			conditionId = in.readInt();
			conditionDes = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(conditionId);
			dest.writeString(conditionDes);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<PhoneValuationItemConditionVo> CREATOR = new Creator<PhoneValuationItemConditionVo>() {
			@Override
			public PhoneValuationItemConditionVo createFromParcel(Parcel in) {
				return new PhoneValuationItemConditionVo(in);
			}

			@Override
			public PhoneValuationItemConditionVo[] newArray(int size) {
				return new PhoneValuationItemConditionVo[size];
			}
		};

		public int getConditionId() {
			return conditionId;
		}

		public void setConditionId(int conditionId) {
			this.conditionId = conditionId;
		}

		public String getConditionDes() {
			return conditionDes;
		}

		public void setConditionDes(String conditionDes) {
			this.conditionDes = conditionDes;
		}

		/**
		 * Declared after the methods; the parcel layout follows the read and write methods, not
		 * the order of these declarations.
		 */
		private int conditionId;

		private String conditionDes;

	}
}
