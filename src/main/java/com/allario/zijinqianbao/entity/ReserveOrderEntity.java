/*
 * Aggregates one reserve order into a single holder: order details, product, gold-bean account,
 * delivery address, store, protocol and agreement lists, expiry operation, invoice and the order
 * record. It contains no logic. Every getter returns the stored reference and every setter
 * replaces it, so any member may be null until set, and changes to a returned object affect this
 * holder.
 */
package com.allario.zijinqianbao.entity;

import java.util.List;

public class ReserveOrderEntity {

    /**
     * Uses ReserveOrderInfo, whose numeric fields are boxed and may be null, rather than the
     * primitive-typed detail bean in ReserveListEntity.
     */
    private ReserveOrderInfo orderDetails;
    private ProductReserveEntity tbBullion;
    private AccountPeaEntity userGoldBean;
    private DeliveryAddressEntity addr;
    private StoreDetailEntity store;
    /**
     * Both lists are kept by reference and may be null. Items of the agreement list are
     * Parcelable, so each can be passed on its own to another Android component.
     */
    private List<UserProtocolEntity> userProtocol;
    private List<RepurchaseAgreementEntity> repurchaseAgreement;
    private ExpiryOperationEntity expiryOperation;
    private InvoiceDetailEntity invoice;
    private BullionOrderEntity bullionorder;

    /**
     * Returns the list instance itself, so adding to it changes this order's protocols.
     */
    public List<UserProtocolEntity> getUserProtocol() {
        return userProtocol;
    }

    public void setUserProtocol(List<UserProtocolEntity> userProtocol) {
        this.userProtocol = userProtocol;
    }

    public List<RepurchaseAgreementEntity> getRepurchaseAgreement() {
        return repurchaseAgreement;
    }

    public void setRepurchaseAgreement(List<RepurchaseAgreementEntity> repurchaseAgreement) {
        this.repurchaseAgreement = repurchaseAgreement;
    }

    public StoreDetailEntity getStore() {
        return store;
    }

    public void setStore(StoreDetailEntity store) {
        this.store = store;
    }

    public ExpiryOperationEntity getExpiryOperation() {
        return expiryOperation;
    }

    public void setExpiryOperation(ExpiryOperationEntity expiryOperation) {
        this.expiryOperation = expiryOperation;
    }

    public DeliveryAddressEntity getAddr() {
        return addr;
    }

    public void setAddr(DeliveryAddressEntity addr) {
        this.addr = addr;
    }

    public InvoiceDetailEntity getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceDetailEntity invoice) {
        this.invoice = invoice;
    }

    public ProductReserveEntity getTbBullion() {
        return tbBullion;
    }

    public void setTbBullion(ProductReserveEntity tbBullion) {
        this.tbBullion = tbBullion;
    }

    public AccountPeaEntity getUserGoldBean() {
        return userGoldBean;
    }

    public void setUserGoldBean(AccountPeaEntity userGoldBean) {
        this.userGoldBean = userGoldBean;
    }

    public ReserveOrderInfo getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(ReserveOrderInfo orderDetails) {
        this.orderDetails = orderDetails;
    }

    /**
     * Returns the order record reference as stored, possibly null.
     */
    public BullionOrderEntity getBullionorder() {
        return bullionorder;
    }

    public void setBullionorder(BullionOrderEntity bullionorder) {
        this.bullionorder = bullionorder;
    }
}
