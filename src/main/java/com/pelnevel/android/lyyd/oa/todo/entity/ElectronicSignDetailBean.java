/*
 * Holds an electronic-signature status result: a code and message, plus a nested result with the
 * operator, the seal and the signature verification outcome. Every level is a plain bean with
 * getter and setter pairs that store values as given, with no validation or conversion. Nested
 * classes are static, so each can be built without an enclosing instance. Most numbers and flags
 * are boxed types that can be null, but VerifyResultBean.code is a primitive that defaults to 0.
 */
package com.pelnevel.android.lyyd.oa.todo.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * <p>电子签名资源签名情况 </p>
 */
public class ElectronicSignDetailBean implements INotProguard {

    /**
     * Boxed, so it is null until set. Unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer code;
    private String message;
    /**
     * Null until set. Reading result, then seal or operator, then their fields needs a null check
     * at each level.
     */
    private ResultBean result;

    /**
     * Returns the stored Integer as is, which may be null.
     */
    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Accepts null, and nothing here checks the value's range.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Ties bizId and id to the operator, the seal and the verification outcome. Each of these
     * three may be null on its own.
     */
    public static class ResultBean implements INotProguard {

        private String bizId;
        private String id;
        private OperatorBean operator;
        private SealBean seal;
        /**
         * Null until set. When present, its own code is a primitive int.
         */
        private VerifyResultBean verifyResult;

        public String getBizId() {
            return bizId;
        }

        public String getId() {
            return id;
        }

        public OperatorBean getOperator() {
            return operator;
        }

        public SealBean getSeal() {
            return seal;
        }

        public VerifyResultBean getVerifyResult() {
            return verifyResult;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOperator(OperatorBean operator) {
            this.operator = operator;
        }

        public void setSeal(SealBean seal) {
            this.seal = seal;
        }

        public void setVerifyResult(VerifyResultBean verifyResult) {
            this.verifyResult = verifyResult;
        }

        /**
         * Operator account and identity details. Strings, boxed Integers and boxed Booleans are
         * mixed, and any of them can be null.
         */
        public static class OperatorBean implements INotProguard {

            private String accountNo;
            private String contact;
            /**
             * Kept as raw text and never parsed into a time here.
             */
            private String createTime;
            private String entityId;
            private String entityName;
            private String id;
            private String mobile;
            private String name;
            /**
             * Boxed count: null means never set, which is different from an explicit 0.
             */
            private Integer platformCertCount;
            private Integer sourceType;
            private String status;
            /**
             * These Booleans are three-state (TRUE, FALSE or null). A plain if on their getters
             * throws when null, but Boolean.TRUE.equals(...) treats null as false.
             */
            private Boolean customerStatus;
            private Boolean hasCompany;
            private Boolean sealApplyAudit;
            private Boolean sponsor;
            private Boolean authSuccess;
            private Boolean alertReAuth;

            public String getAccountNo() {
                return accountNo;
            }

            public String getContact() {
                return contact;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEntityId() {
                return entityId;
            }

            public String getEntityName() {
                return entityName;
            }

            public String getId() {
                return id;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public Integer getPlatformCertCount() {
                return platformCertCount;
            }

            public Integer getSourceType() {
                return sourceType;
            }

            public String getStatus() {
                return status;
            }

            /**
             * Boolean properties use get-prefixed getters rather than is-prefixed ones, because
             * the type is the boxed Boolean.
             */
            public Boolean getCustomerStatus() {
                return customerStatus;
            }

            public Boolean getHasCompany() {
                return hasCompany;
            }

            public Boolean getSealApplyAudit() {
                return sealApplyAudit;
            }

            public Boolean getSponsor() {
                return sponsor;
            }

            public Boolean getAuthSuccess() {
                return authSuccess;
            }

            public Boolean getAlertReAuth() {
                return alertReAuth;
            }

            public void setAccountNo(String accountNo) {
                this.accountNo = accountNo;
            }

            public void setContact(String contact) {
                this.contact = contact;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEntityId(String entityId) {
                this.entityId = entityId;
            }

            public void setEntityName(String entityName) {
                this.entityName = entityName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPlatformCertCount(Integer platformCertCount) {
                this.platformCertCount = platformCertCount;
            }

            public void setSourceType(Integer sourceType) {
                this.sourceType = sourceType;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setCustomerStatus(Boolean customerStatus) {
                this.customerStatus = customerStatus;
            }

            public void setHasCompany(Boolean hasCompany) {
                this.hasCompany = hasCompany;
            }

            public void setSealApplyAudit(Boolean sealApplyAudit) {
                this.sealApplyAudit = sealApplyAudit;
            }

            public void setSponsor(Boolean sponsor) {
                this.sponsor = sponsor;
            }

            public void setAuthSuccess(Boolean authSuccess) {
                this.authSuccess = authSuccess;
            }

            public void setAlertReAuth(Boolean alertReAuth) {
                this.alertReAuth = alertReAuth;
            }
        }

        /**
         * Describes the seal used: its id and name, the entity it belongs to, and two boxed flags.
         */
        public static class SealBean implements INotProguard {

            private String entityId;
            private String entityName;
            private String id;
            private String name;
            /**
             * Null when never set, like the operator flags, so check before unboxing.
             */
            private Boolean admin;
            private Boolean bindDevice;

            public String getEntityId() {
                return entityId;
            }

            public String getEntityName() {
                return entityName;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public Boolean getAdmin() {
                return admin;
            }

            public Boolean getBindDevice() {
                return bindDevice;
            }

            public void setEntityId(String entityId) {
                this.entityId = entityId;
            }

            public void setEntityName(String entityName) {
                this.entityName = entityName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setAdmin(Boolean admin) {
                this.admin = admin;
            }

            public void setBindDevice(Boolean bindDevice) {
                this.bindDevice = bindDevice;
            }
        }

        /**
         * Holds the outcome of checking a signature: certificate validity dates, signer and
         * organization, serial number, algorithm name, result text and a numeric code.
         */
        public static class VerifyResultBean implements INotProguard {

            /**
             * Certificate dates are strings and are not parsed or compared here.
             */
            private String certDateFrom;
            private String certDateTo;
            /**
             * A primitive, so it reads 0 until set, and an unset code cannot be told apart from an
             * explicit 0.
             */
            private int code;
            private String msg;
            private String organization;
            private String serialNumber;
            private String signDate;
            /**
             * The result is text rather than a boolean, so callers have to compare strings.
             */
            private String signResult;
            private String signatory;
            private String strAlgName;

            public String getCertDateFrom() {
                return certDateFrom;
            }

            public String getCertDateTo() {
                return certDateTo;
            }

            /**
             * Never null, unlike the outer getCode.
             */
            public int getCode() {
                return code;
            }

            public String getMsg() {
                return msg;
            }

            public String getOrganization() {
                return organization;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public String getSignDate() {
                return signDate;
            }

            public String getSignResult() {
                return signResult;
            }

            public String getSignatory() {
                return signatory;
            }

            public String getStrAlgName() {
                return strAlgName;
            }

            public void setCertDateFrom(String certDateFrom) {
                this.certDateFrom = certDateFrom;
            }

            public void setCertDateTo(String certDateTo) {
                this.certDateTo = certDateTo;
            }

            /**
             * Takes a primitive, so null cannot be stored here.
             */
            public void setCode(int code) {
                this.code = code;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setOrganization(String organization) {
                this.organization = organization;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public void setSignDate(String signDate) {
                this.signDate = signDate;
            }

            public void setSignResult(String signResult) {
                this.signResult = signResult;
            }

            public void setSignatory(String signatory) {
                this.signatory = signatory;
            }

            public void setStrAlgName(String strAlgName) {
                this.strAlgName = strAlgName;
            }
        }
    }
}
