/*
 * Callback contract through which UI code asks the host to open the alarm clock, calculator, GPS
 * settings or the settings page.
 */
package unnamed;

public interface AppShortcutHandler 
{
    /**
     * 打开闹钟界面
     */
    public void openClock();
    
    /**
     * 打开计算器
     */
    public void openCalculate();
    
    /**
     * 打开GPS设置
     */
    public void openGps();
    
    /**
     * 打开设置页
     */
    public void openSetting();
    
    
}
