/*
 * Picks a random feedback sound file name, drawing from a fixed list of right-answer sounds or a
 * fixed list of wrong-answer sounds. Both lists are built once in the static block, so pickSound
 * always has three names to choose from.
 */
package app.audio;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FeedbackSounds {
    @org.jetbrains.annotations.NotNull
    public static final FeedbackSounds instance = new FeedbackSounds();

    @org.jetbrains.annotations.NotNull
    public static final List<String> wrongSounds;

    @org.jetbrains.annotations.NotNull
    public static final List<String> rightSounds;

    @org.jetbrains.annotations.NotNull
    public final String pickSound(boolean isCorrect) {
        // true selects rightSounds and false selects wrongSounds.
        List<String> sounds = isCorrect ? rightSounds : wrongSounds;
        kotlin.random.Random.Default random = kotlin.random.Random.Default;
        // Each of the three names has an equal chance; Kotlin's random would throw on an empty
        // list.
        return CollectionsKt.random(sounds, random);
    }

    static {
        // Runs once when the class loads, before any pickSound call can read the lists.
        wrongSounds = CollectionsKt.listOf(new String[]{"course_voice_question_feeback_wrong1.mp3",
                "course_voice_question_feeback_wrong2.mp3", "course_voice_question_feeback_wrong3.mp3"});
        rightSounds = CollectionsKt.listOf(new String[]{"course_voice_question_feeback_right1.mp3",
                "course_voice_question_feeback_right2.mp3", "course_voice_question_feeback_right3.mp3"});
    }
}
