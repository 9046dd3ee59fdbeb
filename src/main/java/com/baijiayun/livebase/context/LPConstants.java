package com.baijiayun.livebase.context;

public class LPConstants {
    /** User roles; the type number is what the room's cloud and the sign use. */
    public enum LPUserType {
        Student(0), Teacher(1), Assistant(2);

        private final int type;

        LPUserType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public static LPUserType from(int type) {
            for (LPUserType t : values()) if (t.type == type) return t;
            return Student;
        }
    }

    public enum LPMediaType {
        Video, Audio
    }

    public enum PPTEditMode {
        Normal, ShapeMode
    }

    public enum ShapeType {
        Text
    }

    public enum LPResolutionType {
        LOW, HIGH, _720
    }
}
