/*
 * Maps the wired network answer. The inherited error part carries success or failure, and
 * result.eth holds the interface flags (DHCP, auto adapt, online options, IP lock) plus the
 * address, mask, gateway and DNS as strings. The beans only store what fastjson reads, so any
 * meaning given to the flags lives in the calling code.
 */
package com.dratelor.encode.encodebean;

/**
 * Answer of the OCT method ifconfig_get_inet (wired network settings).
 */
public class OctDevInfoIP extends OctAnswer {

    /**
     * Null until set or deserialized, for example in an answer that only has an error.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null when the answer has no eth object, so callers must check it before reading the
         * interface values.
         */
        private EthBean eth;

        public EthBean getEth() {
            return eth;
        }

        public void setEth(EthBean eth) {
            this.eth = eth;
        }

        public static class EthBean {

            private boolean bDHCP;
            private boolean bAutoAdapt;
            private boolean bSmartOnline;
            private boolean bEnableOnline;
            private boolean bIPLock;
            /**
             * Addresses are plain strings with no format check; an empty or malformed value is
             * kept exactly as received.
             */
            private String addr;
            private String mask;
            private String gateway;
            private String dns;

            /**
             * The lowercase b after is/set feeds fastjson's key naming, so renaming these
             * accessors can change the keys they map.
             */
            public boolean isbDHCP() {
                return bDHCP;
            }

            public void setbDHCP(boolean bDHCP) {
                this.bDHCP = bDHCP;
            }

            public boolean isbAutoAdapt() {
                return bAutoAdapt;
            }

            public void setbAutoAdapt(boolean bAutoAdapt) {
                this.bAutoAdapt = bAutoAdapt;
            }

            public boolean isbSmartOnline() {
                return bSmartOnline;
            }

            public void setbSmartOnline(boolean bSmartOnline) {
                this.bSmartOnline = bSmartOnline;
            }

            public boolean isbEnableOnline() {
                return bEnableOnline;
            }

            public void setbEnableOnline(boolean bEnableOnline) {
                this.bEnableOnline = bEnableOnline;
            }

            public boolean isbIPLock() {
                return bIPLock;
            }

            public void setbIPLock(boolean bIPLock) {
                this.bIPLock = bIPLock;
            }

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public String getMask() {
                return mask;
            }

            public void setMask(String mask) {
                this.mask = mask;
            }

            public String getGateway() {
                return gateway;
            }

            public void setGateway(String gateway) {
                this.gateway = gateway;
            }

            public String getDns() {
                return dns;
            }

            public void setDns(String dns) {
                this.dns = dns;
            }
        }
    }
}
