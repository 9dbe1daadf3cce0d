/*
 * Wraps one body-composition record with top-level code, wait and Accessid values. Its data holds
 * the measurements, and data's indexStandardObj holds reference ranges as text. Both nested beans
 * are non-static inner classes, so a DataBean needs an enclosing LoadingRecordDetailsDto and an
 * IndexStandardBean needs an enclosing DataBean. Measurements are numbers while the ranges are
 * strings, so comparing a value with its range means parsing the range first. Every member is a
 * plain getter or setter with no validation.
 */
package com.example.doctorclient.event;

public class LoadingRecordDetailsDto {

    /**
     * data : {"Id":102,"Weight":64.1,"BodyFat":0.0,"Fat":19,"BoneWeight":13.7,"Moisture":0.0,"Muscle":0.0,"MuscleMass":50.3,"indexStandardObj":{"Metabolism":"1365-1516.5","BodyFat":"14-17%","Fat":"13-17%","MuscleMass":"51.2-56.1","BoneWeight":"Max:3.3","Metabolism":"1450-1610++","Moisture":"45-60%","Muscle":"42-51%","BIM":"18.5-23.9","Protein":"6.4-8.4","ProteinAmount":"45-60%","VisceralFat":"BoneWeight：3"},"BIM":24.5,"Protein":0.0,"SubcutaneousFat":0.0,"SkeletalMuscle":0.0,"Fat_freeWeight":0.0,"VisceralFat":9,"Metabolism":1819.0,"bodyImpedance":612,"ProteinAmount":0.0,"CreateDate":"2018-05-09 16:54:52","Score":42,"ObesityGrade":"","BodyBoneMuscleWeight":0.0,"UserId":"","advertisData":""}
     * code : 0
     * Accessid : 102
     * wait : 0
     */

    private DataBean data;
    /**
     * No meaning is attached here. An unset code reads 0, which equals the sample value, so
     * absence and 0 look the same.
     */
    private int code;
    /**
     * Same default rule as code: it reads 0 when never set.
     */
    private int wait;
    /**
     * Capitalised field whose setter parameter has the same name, so only this.Accessid makes the
     * assignment reach the field. The sample shows it equal to data's Id of 102, though nothing
     * here keeps them in step.
     */
    private int Accessid;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getWait() {
        return wait;
    }

    public void setWait(int wait) {
        this.wait = wait;
    }

    public int getAccessid() {
        return Accessid;
    }

    public void setAccessid(int Accessid) {
        this.Accessid = Accessid;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Non-static inner class: outside code builds one with dto.new DataBean(), and each instance
     * keeps a reference to its enclosing LoadingRecordDetailsDto.
     */
    public class DataBean {
        /**
         * Id : 102
         * Weight : 64.1
         * BodyFat : 0
         * Fat : 19
         * BoneWeight : 13.7
         * Moisture : 0
         * Muscle : 0
         * MuscleMass : 50.3
         * indexStandardObj : {"Metabolism":"1365-1516.5","BodyFat":"14-17%","Fat":"13-17%","MuscleMass":"51.2-56.1","BoneWeight":"Max:3.3","Metabolism":"1450-1610++","Moisture":"45-60%","Muscle":"42-51%","BIM":"18.5-23.9","Protein":"6.4-8.4","ProteinAmount":"45-60%","VisceralFat":"BoneWeight：3"}
         * BIM : 24.5
         * Protein : 0
         * SubcutaneousFat : 0
         * SkeletalMuscle : 0
         * Fat_freeWeight : 0
         * VisceralFat : 9
         * Metabolism : 1819
         * bodyImpedance : 612
         * ProteinAmount : 0
         * CreateDate : 2018-05-09 16:54:52
         * Score : 42
         * ObesityGrade :
         * BodyBoneMuscleWeight : 0
         * UserId :
         * advertisData :
         */

        private int Id;
        private double Weight;
        /**
         * The sample has 0.0 here beside a range of "14-17%". Doubles default to 0.0, so a real
         * 0.0 can't be told apart from an unset value.
         */
        private double BodyFat;
        /**
         * Declared double although the sample gives 19, so getFat returns 19.0. Its range text
         * lives in indexStandardObj.getFat(), for example "13-17%".
         */
        private double Fat;
        /**
         * Its range text in the sample is "Max:3.3", a cap rather than a low-high pair, so any
         * range parser must accept both layouts.
         */
        private double BoneWeight;
        private double Moisture;
        private double Muscle;
        private double MuscleMass;
        /**
         * Null until set, so callers reading ranges must check it before calling its getters.
         */
        private IndexStandardBean indexStandardObj;
        /**
         * Example: the sample value is 24.5 and its range text is "18.5-23.9". Splitting the text
         * on '-' gives 18.5 and 23.9, so 24.5 falls above the upper bound.
         */
        private double BIM;
        private double Protein;
        private double SubcutaneousFat;
        private double SkeletalMuscle;
        private double Fat_freeWeight;
        /**
         * An int here, while IndexStandardBean keeps VisceralFat as a String; the sample gives 9.
         */
        private int VisceralFat;
        private double Metabolism;
        /**
         * Whole-number int, unlike the double measurements around it; the sample gives 612.
         */
        private int bodyImpedance;
        /**
         * The sample has 0.0 beside the percent range "45-60%". A percent range needs its '%'
         * stripped before numeric comparison.
         */
        private double ProteinAmount;
        /**
         * Kept as text in the sample's yyyy-MM-dd HH:mm:ss layout and never parsed here. Sorting
         * these strings gives time order only while that fixed layout holds.
         */
        private String CreateDate;
        /**
         * Whole-number int; an unset score reads 0, the same as a real 0.
         */
        private int Score;
        private String ObesityGrade;
        private double BodyBoneMuscleWeight;
        private String UserId;
        /**
         * A String, null until set; its contents are not interpreted here.
         */
        private String advertisData;
        /**
         * Not in the sample above; reads 0 when never set.
         */
        private int BodyAge;

        public int getBodyAge() {
            return BodyAge;
        }

        public void setBodyAge(int BodyAge) {
            this.BodyAge = BodyAge;
        }

        /**
         * Reads Id, but the accessor pair is spelled getID/setID. JavaBeans introspection
         * therefore sees a property named ID, not Id.
         */
        public int getID() {
            return Id;
        }

        public void setID(int ID) {
            this.Id = ID;
        }

        public double getWeight() {
            return Weight;
        }

        public void setWeight(double Weight) {
            this.Weight = Weight;
        }

        public double getBodyFat() {
            return BodyFat;
        }

        public void setBodyFat(double BodyFat) {
            this.BodyFat = BodyFat;
        }

        public double getFat() {
            return Fat;
        }

        public void setFat(double Fat) {
            this.Fat = Fat;
        }

        public double getBoneWeight() {
            return BoneWeight;
        }

        public void setBoneWeight(double BoneWeight) {
            this.BoneWeight = BoneWeight;
        }

        public double getMoisture() {
            return Moisture;
        }

        public void setMoisture(double Moisture) {
            this.Moisture = Moisture;
        }

        public double getMuscle() {
            return Muscle;
        }

        public void setMuscle(double Muscle) {
            this.Muscle = Muscle;
        }

        public double getMuscleMass() {
            return MuscleMass;
        }

        public void setMuscleMass(double MuscleMass) {
            this.MuscleMass = MuscleMass;
        }

        public IndexStandardBean getIndexStandardObj() {
            return indexStandardObj;
        }

        public void setIndexStandardObj(IndexStandardBean indexStandardObj) {
            this.indexStandardObj = indexStandardObj;
        }

        public double getBIM() {
            return BIM;
        }

        public void setBIM(double BIM) {
            this.BIM = BIM;
        }

        public double getProtein() {
            return Protein;
        }

        public void setProtein(double Protein) {
            this.Protein = Protein;
        }

        public double getSubcutaneousFat() {
            return SubcutaneousFat;
        }

        public void setSubcutaneousFat(double SubcutaneousFat) {
            this.SubcutaneousFat = SubcutaneousFat;
        }

        public double getSkeletalMuscle() {
            return SkeletalMuscle;
        }

        public void setSkeletalMuscle(double SkeletalMuscle) {
            this.SkeletalMuscle = SkeletalMuscle;
        }

        public double getFat_freeWeight() {
            return Fat_freeWeight;
        }

        public void setFat_freeWeight(double Fat_freeWeight) {
            this.Fat_freeWeight = Fat_freeWeight;
        }

        public int getVisceralFat() {
            return VisceralFat;
        }

        public void setVisceralFat(int VisceralFat) {
            this.VisceralFat = VisceralFat;
        }

        public double getMetabolism() {
            return Metabolism;
        }

        public void setMetabolism(double Metabolism) {
            this.Metabolism = Metabolism;
        }

        public int getBodyImpedance() {
            return bodyImpedance;
        }

        public void setBodyImpedance(int bodyImpedance) {
            this.bodyImpedance = bodyImpedance;
        }

        public double getProteinAmount() {
            return ProteinAmount;
        }

        public void setProteinAmount(double ProteinAmount) {
            this.ProteinAmount = ProteinAmount;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }

        public String getObesityGrade() {
            return ObesityGrade;
        }

        public void setObesityGrade(String ObesityGrade) {
            this.ObesityGrade = ObesityGrade;
        }

        public double getBodyBoneMuscleWeight() {
            return BodyBoneMuscleWeight;
        }

        public void setBodyBoneMuscleWeight(double BodyBoneMuscleWeight) {
            this.BodyBoneMuscleWeight = BodyBoneMuscleWeight;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getAdvertisData() {
            return advertisData;
        }

        public void setAdvertisData(String advertisData) {
            this.advertisData = advertisData;
        }

        /**
         * Non-static inner class of DataBean, so building one needs a DataBean instance, as in
         * data.new IndexStandardBean(). Every field is a String holding a range or limit as text.
         */
        public class IndexStandardBean {
            /**
             * Metabolism : 1365-1516.5
             * BodyFat : 14-17%
             * Fat : 13-17%
             * MuscleMass : 51.2-56.1
             * BoneWeight : Max:3.3
             * Metabolism : 1450-1610++
             * Moisture : 45-60%
             * Muscle : 42-51%
             * BIM : 18.5-23.9
             * Protein : 6.4-8.4
             * ProteinAmount : 45-60%
             * VisceralFat : BoneWeight：3
             */

            private String Metabolism;
            /**
             * Range text such as "14-17%": strip the '%' and split on '-' to get 14 and 17.
             */
            private String BodyFat;
            private String Fat;
            /**
             * Plain numeric range with no unit sign, for example "51.2-56.1".
             */
            private String MuscleMass;
            /**
             * Limit written as "Max:3.3" in the sample, with a prefix before the number, unlike
             * the low-high pairs.
             */
            private String BoneWeight;
            private String Moisture;
            private String Muscle;
            /**
             * The sample text is "18.5-23.9": the low bound comes before the '-' and the high
             * bound after it.
             */
            private String BIM;
            private String Protein;
            private String ProteinAmount;
            /**
             * A String here, while DataBean keeps VisceralFat as an int.
             */
            private String VisceralFat;
            /**
             * Lower-case name, unlike the other fields here, and absent from the sample; null
             * until set.
             */
            private String weight;

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getMetabolism() {
                return Metabolism;
            }

            public void setMetabolism(String Metabolism) {
                this.Metabolism = Metabolism;
            }

            public String getBodyFat() {
                return BodyFat;
            }

            public void setBodyFat(String BodyFat) {
                this.BodyFat = BodyFat;
            }

            public String getFat() {
                return Fat;
            }

            public void setFat(String Fat) {
                this.Fat = Fat;
            }

            public String getMuscleMass() {
                return MuscleMass;
            }

            public void setMuscleMass(String MuscleMass) {
                this.MuscleMass = MuscleMass;
            }

            public String getBoneWeight() {
                return BoneWeight;
            }

            public void setBoneWeight(String BoneWeight) {
                this.BoneWeight = BoneWeight;
            }

            public String getMoisture() {
                return Moisture;
            }

            public void setMoisture(String Moisture) {
                this.Moisture = Moisture;
            }

            public String getMuscle() {
                return Muscle;
            }

            public void setMuscle(String Muscle) {
                this.Muscle = Muscle;
            }

            public String getBIM() {
                return BIM;
            }

            public void setBIM(String BIM) {
                this.BIM = BIM;
            }

            public String getProtein() {
                return Protein;
            }

            public void setProtein(String Protein) {
                this.Protein = Protein;
            }

            public String getProteinAmount() {
                return ProteinAmount;
            }

            public void setProteinAmount(String ProteinAmount) {
                this.ProteinAmount = ProteinAmount;
            }

            public String getVisceralFat() {
                return VisceralFat;
            }

            public void setVisceralFat(String VisceralFat) {
                this.VisceralFat = VisceralFat;
            }
        }
    }
}
