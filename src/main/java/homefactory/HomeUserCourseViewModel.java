package homefactory;

/**
 * The home course requests of HomeUserCourseViewModelImpl; none takes arguments.
 */
public interface HomeUserCourseViewModel {
    public void getHomePlanAudio();
    public void getHomeUserCourse();
    public void getHomePlan();
    public void requestCurrentPet();
}
