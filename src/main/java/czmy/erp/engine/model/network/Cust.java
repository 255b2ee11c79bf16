/*
 * Holds one customer record in which every field is a String with a plain getter and setter,
 * extending ModelSrlzb. Counts, money amounts, flags and timestamps are all kept as text, so no
 * parsing or checking happens here and callers must convert values before doing arithmetic or
 * comparisons. Setters store their argument unchanged, so null and empty values pass straight
 * through. toString turns all fields into one single-quoted key/value text, in an order that
 * differs from the order they are declared in.
 */
package czmy.erp.engine.model.network;

import czmy.erp.main.model.ModelSrlzb;

public class Cust extends ModelSrlzb {

    /**
     * Field names start with a capital letter while the accessors use the usual bean form
     * (Account, getAccount), so code that maps by field name sees the capitalized spelling and
     * bean introspection sees the lowercase property.
     */
    private String Account;
    private String Name;
    private String ResponsibleName;
    private String Mobile;
    private String Avatar;
    /**
     * A money amount kept as text, with no rounding or currency handling, so callers parse it (for
     * example into BigDecimal) before any arithmetic.
     */
    private String AccountMoney;
    /**
     * This flag, like IsAgent and IsDeleted, is a String rather than a boolean, so a test must
     * compare text, and null is distinct from any false-like value.
     */
    private String IsCertificated;
    private String IsAgent;
    private String AgencyType;
    private String AgencyTypeDisplay;
    /**
     * An expiry time kept as unparsed text, so ordering or comparing it against the current time
     * is left to callers.
     */
    private String AgencyExpireTime;
    /**
     * The deletion, modification and creation fields record times and user ids as plain text, and
     * nothing in this class acts on them.
     */
    private String IsDeleted;
    private String DeleterUserId;
    private String DeletionTime;
    private String LastModificationTime;
    private String LastModifierUserId;
    private String CreationTime;
    private String CreatorUserId;
    /**
     * Id and TenantId are declared with the first group but are written last by toString.
     */
    private String Id;
    private String TenantId;

    /**
     * Second group of fields, whose accessors come first in the class and which toString also
     * writes first; source order has no effect on behaviour.
     */
    private String HasLogined;
    private String FullAddress;
    private String ResponsibleMobile;
    private String DataRate;
    /**
     * The spelling UpaidOrderCount is shared by the field, the accessors and the toString key, so
     * renaming one without the others would split the property.
     */
    private String UpaidOrderCount;
    private String OnShippingOrderCount;
    private String OnReceivingOrderCount;
    private String RefundOrderCount;
    private String CouponCount;
    private String BankCardCount;
    private String EnterpriseAuthenticationState;
    private String EnterpriseAuthenticationStateDisplay;
    private String EnterpriseAuthenticationRefusedRemark;
    private String ServicePhone;
    private String CanBindInvitationCode;
    private String ShouldShowInvitationAward;
    /**
     * InvitaionAwardAmount keeps this spelling in the field, the accessors and the toString key
     * alike.
     */
    private String InvitaionAwardAmount;
    private String NewPushCount;
    /**
     * A limit kept as text, like the other amounts, so it must be parsed before any comparison
     * with a withdrawal value.
     */
    private String WithdrawMonthMax;

    /**
     * Getters return the stored reference directly, and because Strings are immutable a caller
     * cannot change the record through a returned value.
     */
    public String getHasLogined() {
        return HasLogined;
    }

    /**
     * Setters assign the argument as it is, so passing null clears the value and toString then
     * shows 'null' for that key.
     */
    public void setHasLogined(String hasLogined) {
        HasLogined = hasLogined;
    }

    public String getFullAddress() {
        return FullAddress;
    }

    public void setFullAddress(String fullAddress) {
        FullAddress = fullAddress;
    }

    public String getResponsibleMobile() {
        return ResponsibleMobile;
    }

    public void setResponsibleMobile(String responsibleMobile) {
        ResponsibleMobile = responsibleMobile;
    }

    public String getDataRate() {
        return DataRate;
    }

    public void setDataRate(String dataRate) {
        DataRate = dataRate;
    }

    public String getUpaidOrderCount() {
        return UpaidOrderCount;
    }

    public void setUpaidOrderCount(String upaidOrderCount) {
        UpaidOrderCount = upaidOrderCount;
    }

    public String getOnShippingOrderCount() {
        return OnShippingOrderCount;
    }

    public void setOnShippingOrderCount(String onShippingOrderCount) {
        OnShippingOrderCount = onShippingOrderCount;
    }

    public String getOnReceivingOrderCount() {
        return OnReceivingOrderCount;
    }

    public void setOnReceivingOrderCount(String onReceivingOrderCount) {
        OnReceivingOrderCount = onReceivingOrderCount;
    }

    public String getRefundOrderCount() {
        return RefundOrderCount;
    }

    public void setRefundOrderCount(String refundOrderCount) {
        RefundOrderCount = refundOrderCount;
    }

    public String getCouponCount() {
        return CouponCount;
    }

    public void setCouponCount(String couponCount) {
        CouponCount = couponCount;
    }

    public String getBankCardCount() {
        return BankCardCount;
    }

    public void setBankCardCount(String bankCardCount) {
        BankCardCount = bankCardCount;
    }

    public String getEnterpriseAuthenticationState() {
        return EnterpriseAuthenticationState;
    }

    public void setEnterpriseAuthenticationState(String enterpriseAuthenticationState) {
        EnterpriseAuthenticationState = enterpriseAuthenticationState;
    }

    public String getEnterpriseAuthenticationStateDisplay() {
        return EnterpriseAuthenticationStateDisplay;
    }

    public void setEnterpriseAuthenticationStateDisplay(String enterpriseAuthenticationStateDisplay) {
        EnterpriseAuthenticationStateDisplay = enterpriseAuthenticationStateDisplay;
    }

    public String getEnterpriseAuthenticationRefusedRemark() {
        return EnterpriseAuthenticationRefusedRemark;
    }

    public void setEnterpriseAuthenticationRefusedRemark(String enterpriseAuthenticationRefusedRemark) {
        EnterpriseAuthenticationRefusedRemark = enterpriseAuthenticationRefusedRemark;
    }

    public String getServicePhone() {
        return ServicePhone;
    }

    public void setServicePhone(String servicePhone) {
        ServicePhone = servicePhone;
    }

    public String getCanBindInvitationCode() {
        return CanBindInvitationCode;
    }

    public void setCanBindInvitationCode(String canBindInvitationCode) {
        CanBindInvitationCode = canBindInvitationCode;
    }

    public String getShouldShowInvitationAward() {
        return ShouldShowInvitationAward;
    }

    public void setShouldShowInvitationAward(String shouldShowInvitationAward) {
        ShouldShowInvitationAward = shouldShowInvitationAward;
    }

    public String getInvitaionAwardAmount() {
        return InvitaionAwardAmount;
    }

    public void setInvitaionAwardAmount(String invitaionAwardAmount) {
        InvitaionAwardAmount = invitaionAwardAmount;
    }

    public String getNewPushCount() {
        return NewPushCount;
    }

    public void setNewPushCount(String newPushCount) {
        NewPushCount = newPushCount;
    }

    public String getWithdrawMonthMax() {
        return WithdrawMonthMax;
    }

    public void setWithdrawMonthMax(String withdrawMonthMax) {
        WithdrawMonthMax = withdrawMonthMax;
    }

    /**
     * Accessors for the first field group come after those for the second group.
     */
    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getResponsibleName() {
        return ResponsibleName;
    }

    public void setResponsibleName(String responsibleName) {
        ResponsibleName = responsibleName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    /**
     * Returns the balance text unparsed, so a value such as "12.50" stays a String.
     */
    public String getAccountMoney() {
        return AccountMoney;
    }

    public void setAccountMoney(String accountMoney) {
        AccountMoney = accountMoney;
    }

    public String getIsCertificated() {
        return IsCertificated;
    }

    public void setIsCertificated(String isCertificated) {
        IsCertificated = isCertificated;
    }

    public String getIsAgent() {
        return IsAgent;
    }

    public void setIsAgent(String isAgent) {
        IsAgent = isAgent;
    }

    public String getAgencyType() {
        return AgencyType;
    }

    public void setAgencyType(String agencyType) {
        AgencyType = agencyType;
    }

    public String getAgencyTypeDisplay() {
        return AgencyTypeDisplay;
    }

    public void setAgencyTypeDisplay(String agencyTypeDisplay) {
        AgencyTypeDisplay = agencyTypeDisplay;
    }

    public String getAgencyExpireTime() {
        return AgencyExpireTime;
    }

    public void setAgencyExpireTime(String agencyExpireTime) {
        AgencyExpireTime = agencyExpireTime;
    }

    /**
     * The deletion flag is only stored and returned; this class does not hide or filter a record
     * when it is set.
     */
    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getDeleterUserId() {
        return DeleterUserId;
    }

    public void setDeleterUserId(String deleterUserId) {
        DeleterUserId = deleterUserId;
    }

    public String getDeletionTime() {
        return DeletionTime;
    }

    public void setDeletionTime(String deletionTime) {
        DeletionTime = deletionTime;
    }

    public String getLastModificationTime() {
        return LastModificationTime;
    }

    public void setLastModificationTime(String lastModificationTime) {
        LastModificationTime = lastModificationTime;
    }

    public String getLastModifierUserId() {
        return LastModifierUserId;
    }

    public void setLastModifierUserId(String lastModifierUserId) {
        LastModifierUserId = lastModifierUserId;
    }

    public String getCreationTime() {
        return CreationTime;
    }

    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }

    public String getCreatorUserId() {
        return CreatorUserId;
    }

    public void setCreatorUserId(String creatorUserId) {
        CreatorUserId = creatorUserId;
    }

    /**
     * Builds a single-quoted, JSON-like string by concatenation, where Java renders a null field
     * as null inside the quotes. For example, an unset Name gives 'Name':'null', so the text
     * cannot tell a null apart from the literal word null.
     */
    @Override
    public String toString() {
        // Keys come in the order of the second field group, then the first group, then Id and
        // TenantId, so anything reading this text should match by key rather than by position.
        return "{'HasLogined':'" + HasLogined + "', 'FullAddress':'" + FullAddress + "', 'ResponsibleMobile':'" +
                ResponsibleMobile + "', 'DataRate':'" + DataRate + "', 'UpaidOrderCount':'" + UpaidOrderCount +
                "', 'OnShippingOrderCount':'" + OnShippingOrderCount + "', 'OnReceivingOrderCount':'" +
                OnReceivingOrderCount + "', 'RefundOrderCount':'" + RefundOrderCount + "', 'CouponCount':'" +
                CouponCount + "', 'BankCardCount':'" + BankCardCount + "', 'EnterpriseAuthenticationState':'" +
                EnterpriseAuthenticationState + "', 'EnterpriseAuthenticationStateDisplay':'" +
                EnterpriseAuthenticationStateDisplay + "', 'EnterpriseAuthenticationRefusedRemark':'" +
                EnterpriseAuthenticationRefusedRemark + "', 'ServicePhone':'" + ServicePhone +
                "', 'CanBindInvitationCode':'" + CanBindInvitationCode + "', 'ShouldShowInvitationAward':'" +
                ShouldShowInvitationAward + "', 'InvitaionAwardAmount':'" + InvitaionAwardAmount +
                "', 'NewPushCount':'" + NewPushCount + "', 'WithdrawMonthMax':'" + WithdrawMonthMax +
                "', 'Account':'" + Account + "', 'Name':'" + Name + "', 'ResponsibleName':'" + ResponsibleName +
                "', 'Mobile':'" + Mobile + "', 'Avatar':'" + Avatar + "', 'AccountMoney':'" + AccountMoney +
                "', 'IsCertificated':'" + IsCertificated + "', 'IsAgent':'" + IsAgent + "', 'AgencyType':'" +
                AgencyType + "', 'AgencyTypeDisplay':'" + AgencyTypeDisplay + "', 'AgencyExpireTime':'" +
                AgencyExpireTime + "', 'IsDeleted':'" + IsDeleted + "', 'DeleterUserId':'" + DeleterUserId +
                "', 'DeletionTime':'" + DeletionTime + "', 'LastModificationTime':'" + LastModificationTime +
                "', 'LastModifierUserId':'" + LastModifierUserId + "', 'CreationTime':'" + CreationTime +
                "', 'CreatorUserId':'" + CreatorUserId + "', 'Id':'" + Id + "', 'TenantId':'" + TenantId + "'}";
    }


    /**
     * The identifier is a String, so ids must be compared with equals, not ==.
     */
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * The tenant id is kept as text with no default, so it stays null until it is set.
     */
    public String getTenantId() {
        return TenantId;
    }

    public void setTenantId(String tenantId) {
        TenantId = tenantId;
    }


}
