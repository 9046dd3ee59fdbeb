package com.baijiayun.livebase.context;

public class LPConstants {
    /** User roles; the type number is what the room's cloud and the sign use. */
    public enum LPUserType {
        /**
         * These numbers go to the cloud as user_type, so renumbering changes what the room is
         * told.
         */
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
            // An unknown number falls back to Student instead of failing.
            return Student;
        }
    }

    public enum LPMediaType {
        Video, Audio
    }

    /** What a touch on the PPT view does: nothing, draw the shape type, move a shape, erase. */
    public enum PPTEditMode {
        Normal, ShapeMode, SelectMode, EraserMode
    }

    /** The shape drawn in ShapeMode; a laser point is shown while pressed and not kept. */
    public enum ShapeType {
        Text, Doodle, Mark, Rectangle, Laser
    }

    public enum LPResolutionType {
        LOW, HIGH, _720
    }
}
