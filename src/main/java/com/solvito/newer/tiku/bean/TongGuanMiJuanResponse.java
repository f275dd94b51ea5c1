package com.solvito.newer.tiku.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The secret-paper product (通关密卷) of an exam as the server sends it for the user: whether the user
 * bought it, its prices and sale, the products (subjects) it is sold as, its services, teachers, top
 * comments and detail images. The reply is the product itself; getData() gives the same object, as
 * the detail rows read it.
 */
public class TongGuanMiJuanResponse implements Serializable {
	/**
	 * Serializable along with all its nested types, ProductMYInfo and Evaluation included. A
	 * non-serializable type added here would make writing it throw NotSerializableException. Lists
	 * are null when their key is absent.
	 */
	private int TongGuanMiJuanId;
	private String TongGuanMiJuanName;
	private String TongGuanMiJuanShortName;
	private boolean IsBuy;
	private boolean IsSale;
	private SaleInfo SaleInfo;
	private double NormalPrice;
	private int ProductCount;
	private int LastCount;
	private String ExpireTime;
	private String PromotionImg;
	private List<String> BannerList;
	private List<String> TongGuanMiJuanDetail;
	private List<ProductMYInfo> ProductList;
	private List<ServiceItem> ServiceList;
	private List<Teacher> Teachers;
	private List<Evaluation> TopEvaluation;
	private int EvaluationCount;
	private String GoodEvaluationRatio;

	/**
	 * Returns itself, so code written for wrapped replies reads this reply directly.
	 */
	public TongGuanMiJuanResponse getData() {
		return this;
	}

	public int getTongGuanMiJuanId() {
		return TongGuanMiJuanId;
	}

	public String getTongGuanMiJuanName() {
		return TongGuanMiJuanName;
	}

	public String getTongGuanMiJuanShortName() {
		return TongGuanMiJuanShortName;
	}

	public boolean isBuy() {
		return IsBuy;
	}

	public boolean isSale() {
		return IsSale;
	}

	/**
	 * May be null when the product is not on sale.
	 */
	public SaleInfo getSaleInfo() {
		return SaleInfo;
	}

	public double getNormalPrice() {
		return NormalPrice;
	}

	/** The limited stock (0: not limited) and how many are left of it. */
	public int getProductCount() {
		return ProductCount;
	}

	public int getLastCount() {
		return LastCount;
	}

	/** Until when a purchase lasts, e.g. 2027-06-30T23:59:59. */
	public String getExpireTime() {
		return ExpireTime;
	}

	public String getPromotionImg() {
		return PromotionImg;
	}

	public List<String> getBannerList() {
		return BannerList;
	}

	public List<String> getTongGuanMiJuanDetail() {
		return TongGuanMiJuanDetail;
	}

	public List<ProductMYInfo> getProductList() {
		return ProductList;
	}

	public List<ServiceItem> getServiceList() {
		return ServiceList;
	}

	public List<Teacher> getTeachers() {
		return Teachers;
	}

	public List<Evaluation> getTopEvaluation() {
		return TopEvaluation;
	}

	public int getEvaluationCount() {
		return EvaluationCount;
	}

	/** E.g. "98%". */
	public String getGoodEvaluationRatio() {
		return GoodEvaluationRatio;
	}

	/** The sale: the discount (SalePrice, a share of OriPrice) and when it ends (yyyy-MM-dd'T'HH:mm:ss). */
	public static class SaleInfo implements Serializable {
		private double SalePrice;
		private double OriPrice;
		private String EndDate;

		public double getSalePrice() {
			return SalePrice;
		}

		public double getOriPrice() {
			return OriPrice;
		}

		public String getEndDate() {
			return EndDate;
		}
	}

	/** A service that comes with the purchase. */
	public static class ServiceItem implements Serializable {
		private String ServiceName;
		private String ServiceDesc;

		public String getServiceName() {
			return ServiceName;
		}

		public String getServiceDesc() {
			return ServiceDesc;
		}
	}

	/** A teacher who wrote the papers. */
	public static class Teacher implements Serializable {
		private String TeacherName;
		private String PicUrl;
		private String Introduction;

		public String getTeacherName() {
			return TeacherName;
		}

		public String getPicUrl() {
			return PicUrl;
		}

		public String getIntroduction() {
			return Introduction;
		}
	}
}
