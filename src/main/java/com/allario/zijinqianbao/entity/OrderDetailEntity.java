/*
 * Bundles a product list and nine other fields into one mutable holder, with nested bean classes
 * typing several of those fields. Every member is a plain field with a getter and setter. Nothing
 * is validated, copied or derived, so whatever a caller stores is exactly what later reads return.
 * Invoice, commodity order, store and delivery address use entity classes from this same package,
 * since they are referenced without imports. The products and productInfos accessor pairs read and
 * write one shared list field. Unset object and boxed fields read as null, primitive fields as
 * zero.
 */
package com.allario.zijinqianbao.entity;

import java.util.List;

public class OrderDetailEntity {

	/**
	 * Backing field for both getProductInfos/setProductInfos and getProducts/setProducts; the
	 * setters keep the caller's list reference itself, so later changes to that list show through
	 * every getter.
	 */
	private List<ProductsBean> productInfos;
	private InvoiceRspEntity invoice;
	private CommodityOrderEntity commodityOrder;
	private StoreEntity storeAddr;
	/**
	 * Typed as AddressEntity, not the nested DeliveryAddrBean declared below; the two are separate
	 * classes, so an instance of one cannot be assigned here in place of the other.
	 */
	private AddressEntity deliveryAddr;
	private GoldBeanBean goldBean;
	private MallSubOrderBean mallSubOrder;
	private TbCommodityOrderBean tbCommodityOrder;
	/**
	 * The only primitive top-level field, so it reads 0 rather than null when never set.
	 */
	private long tradeLastTime;
	private UserFundsBean userFunds;

	public InvoiceRspEntity getInvoice() {
		return invoice;
	}

	public void setInvoice(InvoiceRspEntity invoice) {
		this.invoice = invoice;
	}

	public List<ProductsBean> getProductInfos() {
		return productInfos;
	}

	public void setProductInfos(List<ProductsBean> productInfos) {
		this.productInfos = productInfos;
	}

	public CommodityOrderEntity getCommodityOrder() {
		return commodityOrder;
	}

	public void setCommodityOrder(CommodityOrderEntity commodityOrder) {
		this.commodityOrder = commodityOrder;
	}

	public StoreEntity getStoreAddr() {
		return storeAddr;
	}

	public void setStoreAddr(StoreEntity storeAddr) {
		this.storeAddr = storeAddr;
	}

	public AddressEntity getDeliveryAddr() {
		return deliveryAddr;
	}

	public void setDeliveryAddr(AddressEntity deliveryAddr) {
		this.deliveryAddr = deliveryAddr;
	}

	public GoldBeanBean getGoldBean() {
		return goldBean;
	}

	public void setGoldBean(GoldBeanBean goldBean) {
		this.goldBean = goldBean;
	}

	public MallSubOrderBean getMallSubOrder() {
		return mallSubOrder;
	}

	public void setMallSubOrder(MallSubOrderBean mallSubOrder) {
		this.mallSubOrder = mallSubOrder;
	}

	public TbCommodityOrderBean getTbCommodityOrder() {
		return tbCommodityOrder;
	}

	public void setTbCommodityOrder(TbCommodityOrderBean tbCommodityOrder) {
		this.tbCommodityOrder = tbCommodityOrder;
	}

	public long getTradeLastTime() {
		return tradeLastTime;
	}

	public void setTradeLastTime(long tradeLastTime) {
		this.tradeLastTime = tradeLastTime;
	}

	public UserFundsBean getUserFunds() {
		return userFunds;
	}

	public void setUserFunds(UserFundsBean userFunds) {
		this.userFunds = userFunds;
	}

	/**
	 * Alias of getProductInfos: returns the same productInfos field, so both names always give the
	 * same list.
	 */
	public List<ProductsBean> getProducts() {
		return productInfos;
	}

	/**
	 * Alias of setProductInfos; whichever of the two setters runs last decides the list both
	 * getters return.
	 */
	public void setProducts(List<ProductsBean> products) {
		this.productInfos = products;
	}

	/**
	 * One entry of the product list. rentmoney and securitymoney are boxed Double and read null
	 * when absent, while unitPrice is a primitive double that reads 0.0, so arithmetic on
	 * rentmoney or securitymoney must check for null first or unboxing throws
	 * NullPointerException.
	 */
	public static class ProductsBean {
		/**
		 * No range or sign is enforced on any numeric field here; negative or zero values are
		 * stored as given.
		 */
		private int deadline;
		private String priceset;
		private int amount;

		/**
		 * buyOutFlag and type are raw int codes whose meaning is not defined in this class; unset
		 * they read 0, which cannot be told apart from an explicit 0.
		 */
		private int buyOutFlag;
		private String commodityorderdetailId;
		private String orderId;
		private String productId;
		private String productthumbnail;
		private Double rentmoney;
		private Double securitymoney;
		private String specificationId;
		private String subOrderId;
		private String tproductname;
		private String tproductnum;
		private String tproductspecification;
		private int type;
		private double unitPrice;

		public int getDeadline() {
			return deadline;
		}

		public void setDeadline(int deadline) {
			this.deadline = deadline;
		}

		public String getPriceset() {
			return priceset;
		}

		public void setPriceset(String priceset) {
			this.priceset = priceset;
		}

		public int getAmount() {
			return amount;
		}

		public void setAmount(int amount) {
			this.amount = amount;
		}

		public int getBuyOutFlag() {
			return buyOutFlag;
		}

		public void setBuyOutFlag(int buyOutFlag) {
			this.buyOutFlag = buyOutFlag;
		}

		public String getCommodityorderdetailId() {
			return commodityorderdetailId;
		}

		public void setCommodityorderdetailId(String commodityorderdetailId) {
			this.commodityorderdetailId = commodityorderdetailId;
		}

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public String getProductId() {
			return productId;
		}

		public void setProductId(String productId) {
			this.productId = productId;
		}

		public String getProductthumbnail() {
			return productthumbnail;
		}

		public void setProductthumbnail(String productthumbnail) {
			this.productthumbnail = productthumbnail;
		}

		public Double getRentmoney() {
			return rentmoney;
		}

		public void setRentmoney(Double rentmoney) {
			this.rentmoney = rentmoney;
		}

		public Double getSecuritymoney() {
			return securitymoney;
		}

		public void setSecuritymoney(Double securitymoney) {
			this.securitymoney = securitymoney;
		}

		public String getSpecificationId() {
			return specificationId;
		}

		public void setSpecificationId(String specificationId) {
			this.specificationId = specificationId;
		}

		public String getSubOrderId() {
			return subOrderId;
		}

		public void setSubOrderId(String subOrderId) {
			this.subOrderId = subOrderId;
		}

		public String getTproductname() {
			return tproductname;
		}

		public void setTproductname(String tproductname) {
			this.tproductname = tproductname;
		}

		public String getTproductnum() {
			return tproductnum;
		}

		public void setTproductnum(String tproductnum) {
			this.tproductnum = tproductnum;
		}

		public String getTproductspecification() {
			return tproductspecification;
		}

		public void setTproductspecification(String tproductspecification) {
			this.tproductspecification = tproductspecification;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public double getUnitPrice() {
			return unitPrice;
		}

		public void setUnitPrice(double unitPrice) {
			this.unitPrice = unitPrice;
		}
	}

	/**
	 * Fund figures with mixed types: available, balance, freeze and fundsIn are doubles, but
	 * balanceS, continueAvaliable, the credit fields, fundsOut and the limit fields are ints.
	 * Those int setters cannot hold a fraction, so a caller holding 12.5 must narrow it, and (int)
	 * 12.5 stores 12.
	 */
	public static class UserFundsBean {

		private double available;
		private double balance;
		private int balanceS;
		private int continueAvaliable;
		private int creditIn;
		private int creditOut;
		private double freeze;
		/**
		 * fundsId and userId are long, so identifiers above Integer.MAX_VALUE still fit.
		 */
		private long fundsId;
		private double fundsIn;
		private int fundsOut;
		private int limitMaxIn;
		private int limitMaxOut;
		/**
		 * payMark is the only text field in this class and is null until set.
		 */
		private String payMark;
		private long userId;

		public double getAvailable() {
			return available;
		}

		public void setAvailable(double available) {
			this.available = available;
		}

		public double getBalance() {
			return balance;
		}

		public void setBalance(double balance) {
			this.balance = balance;
		}

		public int getBalanceS() {
			return balanceS;
		}

		public void setBalanceS(int balanceS) {
			this.balanceS = balanceS;
		}

		public int getContinueAvaliable() {
			return continueAvaliable;
		}

		public void setContinueAvaliable(int continueAvaliable) {
			this.continueAvaliable = continueAvaliable;
		}

		public int getCreditIn() {
			return creditIn;
		}

		public void setCreditIn(int creditIn) {
			this.creditIn = creditIn;
		}

		public int getCreditOut() {
			return creditOut;
		}

		public void setCreditOut(int creditOut) {
			this.creditOut = creditOut;
		}

		public double getFreeze() {
			return freeze;
		}

		public void setFreeze(double freeze) {
			this.freeze = freeze;
		}

		public long getFundsId() {
			return fundsId;
		}

		public void setFundsId(long fundsId) {
			this.fundsId = fundsId;
		}

		public double getFundsIn() {
			return fundsIn;
		}

		public void setFundsIn(double fundsIn) {
			this.fundsIn = fundsIn;
		}

		public int getFundsOut() {
			return fundsOut;
		}

		public void setFundsOut(int fundsOut) {
			this.fundsOut = fundsOut;
		}

		public int getLimitMaxIn() {
			return limitMaxIn;
		}

		public void setLimitMaxIn(int limitMaxIn) {
			this.limitMaxIn = limitMaxIn;
		}

		public int getLimitMaxOut() {
			return limitMaxOut;
		}

		public void setLimitMaxOut(int limitMaxOut) {
			this.limitMaxOut = limitMaxOut;
		}

		public String getPayMark() {
			return payMark;
		}

		public void setPayMark(String payMark) {
			this.payMark = payMark;
		}

		public long getUserId() {
			return userId;
		}

		public void setUserId(long userId) {
			this.userId = userId;
		}
	}

	/**
	 * Commodity order section with mixed time fields: createTime is a primitive long, while
	 * expectDeliveryTime, deliveryTime, transactionTime and paymentTime are boxed Long and stay
	 * null until set. Callers must null-check these before unboxing, for example before formatting
	 * or comparing them.
	 */
	public static class TbCommodityOrderBean {

		/**
		 * availableGoldbean and useGoldBeans are ints, so only whole counts are stored.
		 */
		private int availableGoldbean;
		private String commodityorderId;
		private long createTime;
		private Long expectDeliveryTime;
		private Long deliveryTime;
		private String expiryOperation;
		private double freightFee;
		/**
		 * goldbeanFee and goldCurrentFee are boxed Double and may be null; freightFee, premiumFee
		 * and price are primitives and read 0.0 when unset.
		 */
		private Double goldbeanFee;
		private String message;
		private Double goldCurrentFee;
		private String orderId;
		private int preSaleDays;
		private double premiumFee;
		private double price;
		private String recvAddresId;
		/**
		 * state is a raw int code with no meaning defined here; unset it reads 0.
		 */
		private int state;
		private int useGoldBeans;
		private long userId;
		private Long transactionTime;
		private Long paymentTime;
		private String trackNumber;

		public Double getGoldCurrentFee() {
			return goldCurrentFee;
		}

		public void setGoldCurrentFee(Double goldCurrentFee) {
			this.goldCurrentFee = goldCurrentFee;
		}

		public Long getTransactionTime() {
			return transactionTime;
		}

		public void setTransactionTime(Long transactionTime) {
			this.transactionTime = transactionTime;
		}

		public Long getPaymentTime() {
			return paymentTime;
		}

		public void setPaymentTime(Long paymentTime) {
			this.paymentTime = paymentTime;
		}

		public Long getDeliveryTime() {
			return deliveryTime;
		}

		public void setDeliveryTime(Long deliveryTime) {
			this.deliveryTime = deliveryTime;
		}

		public String getExpiryOperation() {
			return expiryOperation;
		}

		public void setExpiryOperation(String expiryOperation) {
			this.expiryOperation = expiryOperation;
		}

		public Long getExpectDeliveryTime() {
			return expectDeliveryTime;
		}

		public void setExpectDeliveryTime(Long expectDeliveryTime) {
			this.expectDeliveryTime = expectDeliveryTime;
		}

		public String getTrackNumber() {
			return trackNumber;
		}

		public void setTrackNumber(String trackNumber) {
			this.trackNumber = trackNumber;
		}

		public int getAvailableGoldbean() {
			return availableGoldbean;
		}

		public void setAvailableGoldbean(int availableGoldbean) {
			this.availableGoldbean = availableGoldbean;
		}

		public String getCommodityorderId() {
			return commodityorderId;
		}

		public void setCommodityorderId(String commodityorderId) {
			this.commodityorderId = commodityorderId;
		}

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public double getFreightFee() {
			return freightFee;
		}

		public void setFreightFee(double freightFee) {
			this.freightFee = freightFee;
		}

		public Double getGoldbeanFee() {
			return goldbeanFee;
		}

		public void setGoldbeanFee(Double goldbeanFee) {
			this.goldbeanFee = goldbeanFee;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public int getPreSaleDays() {
			return preSaleDays;
		}

		public void setPreSaleDays(int preSaleDays) {
			this.preSaleDays = preSaleDays;
		}

		public double getPremiumFee() {
			return premiumFee;
		}

		public void setPremiumFee(double premiumFee) {
			this.premiumFee = premiumFee;
		}

		public double getPrice() {
			return price;
		}

		public void setPrice(double price) {
			this.price = price;
		}

		public String getRecvAddresId() {
			return recvAddresId;
		}

		public void setRecvAddresId(String recvAddresId) {
			this.recvAddresId = recvAddresId;
		}

		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}

		public int getUseGoldBeans() {
			return useGoldBeans;
		}

		public void setUseGoldBeans(int useGoldBeans) {
			this.useGoldBeans = useGoldBeans;
		}

		public long getUserId() {
			return userId;
		}

		public void setUserId(long userId) {
			this.userId = userId;
		}
	}

	/**
	 * Sub-order section. Its expectDeliveryTime is a primitive long, unlike the boxed Long in
	 * TbCommodityOrderBean, so a missing value reads 0 here instead of null. Code copying that
	 * time from the other class must map null to 0 or the unboxing throws.
	 */
	public static class MallSubOrderBean {

		/**
		 * amount is a double here while ProductsBean.amount is an int, so moving a value between
		 * them needs a conversion.
		 */
		private double amount;
		private String commodityorderId;
		private long createTime;
		private long expectDeliveryTime;
		private String message;
		private String orderNo;
		private int orderType;
		private String recvAddresId;
		private int state;
		private int subAvailableGoldbean;
		private String subOrderId;
		/**
		 * totalRent and totalSecurity are ints, whereas the per-product rentmoney and
		 * securitymoney are Double; storing a Double here needs an explicit narrowing cast that
		 * drops the fraction, so (int) 99.9 gives 99.
		 */
		private int totalRent;
		private int totalSecurity;
		private long userId;

		public long getExpectDeliveryTime() {
			return expectDeliveryTime;
		}

		public void setExpectDeliveryTime(long expectDeliveryTime) {
			this.expectDeliveryTime = expectDeliveryTime;
		}

		public double getAmount() {
			return amount;
		}

		public void setAmount(double amount) {
			this.amount = amount;
		}

		public String getCommodityorderId() {
			return commodityorderId;
		}

		public void setCommodityorderId(String commodityorderId) {
			this.commodityorderId = commodityorderId;
		}

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public String getOrderNo() {
			return orderNo;
		}

		public void setOrderNo(String orderNo) {
			this.orderNo = orderNo;
		}

		public int getOrderType() {
			return orderType;
		}

		public void setOrderType(int orderType) {
			this.orderType = orderType;
		}

		public String getRecvAddresId() {
			return recvAddresId;
		}

		public void setRecvAddresId(String recvAddresId) {
			this.recvAddresId = recvAddresId;
		}

		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}

		public int getSubAvailableGoldbean() {
			return subAvailableGoldbean;
		}

		public void setSubAvailableGoldbean(int subAvailableGoldbean) {
			this.subAvailableGoldbean = subAvailableGoldbean;
		}

		public String getSubOrderId() {
			return subOrderId;
		}

		public void setSubOrderId(String subOrderId) {
			this.subOrderId = subOrderId;
		}

		public int getTotalRent() {
			return totalRent;
		}

		public void setTotalRent(int totalRent) {
			this.totalRent = totalRent;
		}

		public int getTotalSecurity() {
			return totalSecurity;
		}

		public void setTotalSecurity(int totalSecurity) {
			this.totalSecurity = totalSecurity;
		}

		public long getUserId() {
			return userId;
		}

		public void setUserId(long userId) {
			this.userId = userId;
		}
	}

	/**
	 * Gold bean counts: balance, freeze and received are ints and the two identifiers are longs.
	 * Nothing here relates balance to freeze, so any consistency between them is up to the caller.
	 */
	public static class GoldBeanBean {

		private int goldBeanBalance;
		private int goldBeanFreeze;
		private long goldBeanId;
		private int goldBeanReceived;
		private long userId;

		public int getGoldBeanBalance() {
			return goldBeanBalance;
		}

		public void setGoldBeanBalance(int goldBeanBalance) {
			this.goldBeanBalance = goldBeanBalance;
		}

		public int getGoldBeanFreeze() {
			return goldBeanFreeze;
		}

		public void setGoldBeanFreeze(int goldBeanFreeze) {
			this.goldBeanFreeze = goldBeanFreeze;
		}

		public long getGoldBeanId() {
			return goldBeanId;
		}

		public void setGoldBeanId(long goldBeanId) {
			this.goldBeanId = goldBeanId;
		}

		public int getGoldBeanReceived() {
			return goldBeanReceived;
		}

		public void setGoldBeanReceived(int goldBeanReceived) {
			this.goldBeanReceived = goldBeanReceived;
		}

		public long getUserId() {
			return userId;
		}

		public void setUserId(long userId) {
			this.userId = userId;
		}
	}

	/**
	 * Standalone address holder. city and province are int codes kept beside their cityname and
	 * provincename strings, and nothing keeps each code and its name in step.
	 */
	public static class DeliveryAddrBean {

		private long addrid;
		private int city;
		private String cityname;
		private String consignee;
		private long createtime;
		private String detailaddr;
		/**
		 * isdefault is an int flag, not a boolean, so any int value is accepted.
		 */
		private int isdefault;
		/**
		 * mobile, phone and postcode are strings, so leading zeros are kept exactly as given.
		 */
		private String mobile;
		private String phone;
		private String postcode;
		private int province;
		private String provincename;
		private long userid;

		public long getAddrid() {
			return addrid;
		}

		public void setAddrid(long addrid) {
			this.addrid = addrid;
		}

		public int getCity() {
			return city;
		}

		public void setCity(int city) {
			this.city = city;
		}

		public String getCityname() {
			return cityname;
		}

		public void setCityname(String cityname) {
			this.cityname = cityname;
		}

		public String getConsignee() {
			return consignee;
		}

		public void setConsignee(String consignee) {
			this.consignee = consignee;
		}

		public long getCreatetime() {
			return createtime;
		}

		public void setCreatetime(long createtime) {
			this.createtime = createtime;
		}

		public String getDetailaddr() {
			return detailaddr;
		}

		public void setDetailaddr(String detailaddr) {
			this.detailaddr = detailaddr;
		}

		public int getIsdefault() {
			return isdefault;
		}

		public void setIsdefault(int isdefault) {
			this.isdefault = isdefault;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public String getPostcode() {
			return postcode;
		}

		public void setPostcode(String postcode) {
			this.postcode = postcode;
		}

		public int getProvince() {
			return province;
		}

		public void setProvince(int province) {
			this.province = province;
		}

		public String getProvincename() {
			return provincename;
		}

		public void setProvincename(String provincename) {
			this.provincename = provincename;
		}

		public long getUserid() {
			return userid;
		}

		public void setUserid(long userid) {
			this.userid = userid;
		}
	}
}
