/*
 * Lists the question kinds as sealed singletons, each with an integer code; codes run 1 to 8, then
 * 15.
 */
package com.ks.belvabex.course.model.bean

/**
 * A when over QuestionType can cover every case without else.
 */
sealed class QuestionType(val type: Int) {
    ///单选题
    object TYPE_SINGLE_CHOICE : QuestionType(1)

    ///多选题
    object TYPE_MULTI_CHOICE : QuestionType(2)

    ///开口选择
    object TYPE_OPEN_CHOICE : QuestionType(3)

    ///跟读发音
    object TYPE_FOLLOW_READ_VOICE : QuestionType(4)

    ///开口回答
    object TYPE_OPEN_VOICE : QuestionType(5)

    ///诗歌朗读
    object TYPE_POEM_FOLLOW_READ : QuestionType(6)

    ///图片点读
    object TYPE_PICTURE_CLICK : QuestionType(7)

    ///单词学习点读
    object TYPE_WORD_LEARN_CLICK : QuestionType(8)

    ///歌曲跟读
    object TYPE_FOLLOW_SING : QuestionType(15)
}
