package com.dratelor.encode.encodebean;

import java.util.List;

/**
 * Answer of the OCT method storage_get_info (SD cards of the device).
 */
public class SDCardInfo extends OctAnswer {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<DiskBean> disk;

        public List<DiskBean> getDisk() {
            return disk;
        }

        public void setDisk(List<DiskBean> disk) {
            this.disk = disk;
        }

        public static class DiskBean {

            private int diskNum;
            private String devName;
            private int sizeMB;
            private int usedMB;
            private String status;

            public int getDiskNum() {
                return diskNum;
            }

            public void setDiskNum(int diskNum) {
                this.diskNum = diskNum;
            }

            public String getDevName() {
                return devName;
            }

            public void setDevName(String devName) {
                this.devName = devName;
            }

            public int getSizeMB() {
                return sizeMB;
            }

            public void setSizeMB(int sizeMB) {
                this.sizeMB = sizeMB;
            }

            public int getUsedMB() {
                return usedMB;
            }

            public void setUsedMB(int usedMB) {
                this.usedMB = usedMB;
            }

            /**
             * normal, unformated, formating, using, none, full or idle.
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
