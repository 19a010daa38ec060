/*
 * Holds the one shared AppInfoHelper, created when this class is first initialized and returned by
 * AppInfoHelper.getInstance.
 */
package unnamed;

class SingletonHolder 
{
    static AppInfoHelper INSTANCE = new AppInfoHelper();
}
