package unnamed;

/**
 * 滑动事件接口
 *
 */
public interface SlideListener 
{
    /**
     * 滑动解锁成功
     */
    public void onSlideSucceed();
    
    /**
     * 相机在垂直方向滑动，执行移动距离
     * @param dy 相机移动距离
     */
    public void onCameraMoveY(int dy);
    
    /**
     * 相机松手抬起，执行后续动作
     * @param dy 相机移动距离
     * @param yVelocity Y轴速度
     */
    public void onCameraTouchUpY(int dy, int yVelocity, boolean inEdgeTrigger);
    
    /**
     * 在水平方向移动密码锁层
     * @param dx 移动距离
     */
    public void onSlidePasslockMoveX(int dx);
    
    /**
     * 在垂直方向移动密码锁层，执行移动距离
     * @param dy 移动距离
     */
    public void onSlidePasslockMoveY(int dy);
    
    /**
     * 松手抬起密码锁层，执行后续动作
     * @param dx 移动距离
     * @param xVelocity x轴速度
     */
    public void onSlidePasslockTouchUpX(int dx, int xVelocity);
    
    /**
     * 垂直方向开锁密码锁，松手抬起密码锁层，执行后续动作
     * @param dy 移动距离
     * @param yVelocity Y轴速度
     */
    public void onSlidePasslockTouchUpY(int dy, int yVelocity);
    
    /**
     * 打开相机需要密码验证
     */
    public void onCameraOpenNeedPassword();
    
    /**
     * 覆盖层渐变系数变化
     * @param coverFade 覆盖层渐变系数
     */
    public void onCoverFadeChanged(float coverFade);
    
    /**
     * 在左侧初始化密码锁层
     * 
     */
    public void onInitPasslockOnLeft();
    
    /**
     * 在底部初始化密码锁层
     */
    public void onInitPasslockOnBottom();
    
    /**
     * 打开快捷应用
     */
    public void onOpenShortcutApp(int index);
    
    /**
     * Paired with onArrowShow.
     */
    public void onArrowHide();
    
    public void onArrowShow();
}
