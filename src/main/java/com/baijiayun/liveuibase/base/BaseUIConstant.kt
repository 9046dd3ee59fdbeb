package com.baijiayun.liveuibase.base

class BaseUIConstant {
    /** The whiteboard tool a drawing change comes from. */
    enum class SelectSrc {
        /**
         * BasePPTFragment keys its tools by these values, and its when over them must cover every
         * one, so a new tool needs a branch there.
         */
        Doodle, Mark, Graph, Select, Text, Laser, Eraser
    }
}
