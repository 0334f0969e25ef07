package com.bravevio;

import java.util.Collections;

import learn.finnish.language.app.free.R;

/**
 * The pictures of the picture lessons, one drawable id per row, as many as the lesson's rows
 * (see Main3Activity.setupLevel). Each lesson shows its own placeholder picture on every row.
 */
public class LessonLevels {

    /**
     * Each count is that lesson's row count, one picture per row; the animals lesson has 45 rows,
     * which the picture lesson test checks.
     */
    static Integer[] list2g = Collections.nCopies(71, R.drawable.picture_food).toArray(new Integer[0]);
    static Integer[] list2h = Collections.nCopies(45, R.drawable.picture_animals).toArray(new Integer[0]);
    static Integer[] list2i = Collections.nCopies(26, R.drawable.picture_body).toArray(new Integer[0]);
    static Integer[] list2l = Collections.nCopies(25, R.drawable.picture_clothes).toArray(new Integer[0]);
    static Integer[] list2n = Collections.nCopies(25, R.drawable.picture_home).toArray(new Integer[0]);
    static Integer[] list2o = Collections.nCopies(23, R.drawable.picture_transport).toArray(new Integer[0]);
}
