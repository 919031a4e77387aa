/*
 * Maps the trip line and intrusion answer. Result holds the enable flags, maxRectW and maxRectH, a
 * WhiteLightBean, the alarm schedule and a list of regions, each made of typed point lists. Unlike
 * the answers that extend OctAnswer, this class has no error part, so a failed call can only show
 * up as a null or default-valued result. StRegionBean and its points are also used by the face
 * recognition and motion detection answers, so this file holds the single definition of a region
 * for all three.
 */
package com.dratelor.encode.encodebean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the OCT method ivp_rl_get_param (trip line and intrusion areas); its result is sent
 * back with ivp_rl_set_param.
 */
public class OctInvade {

    /**
     * Null until set or deserialized, so callers must check it before reading any setting.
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
         * Booleans left out of the answer read as false and ints as 0, so an absent setting cannot
         * be told apart from a disabled one.
         */
        private boolean bEnable;
        private boolean bOutClient;
        private boolean bEnableRecord;
        private boolean bAlarmSoundEnable;
        /**
         * Plain ints with no link to the point coordinates in stRegion; nothing here checks points
         * against them.
         */
        private int maxRectW;
        private int maxRectH;
        private WhiteLightBean whiteLight;
        /**
         * May be null or empty; the list is stored by reference, so changes made through the
         * getter alter this bean directly.
         */
        private List<StRegionBean> stRegion;
        private OctAlarmTask task;

        public boolean isBEnable() {
            return bEnable;
        }

        public void setBEnable(boolean bEnable) {
            this.bEnable = bEnable;
        }

        public boolean isBOutClient() {
            return bOutClient;
        }

        public void setBOutClient(boolean bOutClient) {
            this.bOutClient = bOutClient;
        }

        public boolean isBEnableRecord() {
            return bEnableRecord;
        }

        public void setBEnableRecord(boolean bEnableRecord) {
            this.bEnableRecord = bEnableRecord;
        }

        public boolean isBAlarmSoundEnable() {
            return bAlarmSoundEnable;
        }

        public void setBAlarmSoundEnable(boolean bAlarmSoundEnable) {
            this.bAlarmSoundEnable = bAlarmSoundEnable;
        }

        public int getMaxRectW() {
            return maxRectW;
        }

        public void setMaxRectW(int maxRectW) {
            this.maxRectW = maxRectW;
        }

        public int getMaxRectH() {
            return maxRectH;
        }

        public void setMaxRectH(int maxRectH) {
            this.maxRectH = maxRectH;
        }

        @JSONField(name = "WhiteLight")
        public WhiteLightBean getWhiteLight() {
            return whiteLight;
        }

        @JSONField(name = "WhiteLight")
        public void setWhiteLight(WhiteLightBean whiteLight) {
            this.whiteLight = whiteLight;
        }

        public List<StRegionBean> getStRegion() {
            return stRegion;
        }

        public void setStRegion(List<StRegionBean> stRegion) {
            this.stRegion = stRegion;
        }

        public OctAlarmTask getTask() {
            return task;
        }

        public void setTask(OctAlarmTask task) {
            this.task = task;
        }

        /**
         * One region: a line (2 points, type 1) or an area (type 0).
         */
        public static class StRegionBean implements Serializable {

            /**
             * Read only as an int. The documented meaning (0 for an area, 1 for a line) is not
             * enforced, and nothing checks that a line has exactly two points.
             */
            private int type;
            /**
             * Kept as a raw int that none of these beans interprets.
             */
            private int nIvpCheckMode;
            private List<StPointsBean> stPoints;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getNIvpCheckMode() {
                return nIvpCheckMode;
            }

            public void setNIvpCheckMode(int nIvpCheckMode) {
                this.nIvpCheckMode = nIvpCheckMode;
            }

            public List<StPointsBean> getStPoints() {
                return stPoints;
            }

            public void setStPoints(List<StPointsBean> stPoints) {
                this.stPoints = stPoints;
            }

            /**
             * Coordinates are plain ints with no range or order check; for example, a line from
             * (10, 20) to (300, 20) is type 1 with the two points x 10, y 20 and x 300, y 20.
             */
            public static class StPointsBean implements Serializable {

                private int x;
                private int y;

                public int getX() {
                    return x;
                }

                public void setX(int x) {
                    this.x = x;
                }

                public int getY() {
                    return y;
                }

                public void setY(int y) {
                    this.y = y;
                }
            }
        }
    }

    /**
     * Light that comes on with the alarm.
     */
    public static class WhiteLightBean {

        /**
         * Shaped like the light beans in the face and motion answers but a distinct type, so
         * moving a value between them means copying its two fields.
         */
        private boolean bEnable;
        private int strength;

        public boolean isBEnable() {
            return bEnable;
        }

        public void setBEnable(boolean bEnable) {
            this.bEnable = bEnable;
        }

        /**
         * Strength is stored as given with no range check, under the capitalised key set by the
         * annotations.
         */
        @JSONField(name = "Strength")
        public int getStrength() {
            return strength;
        }

        @JSONField(name = "Strength")
        public void setStrength(int strength) {
            this.strength = strength;
        }
    }
}
