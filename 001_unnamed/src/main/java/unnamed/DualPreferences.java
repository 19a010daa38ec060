package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.util.Map;

public class DualPreferences {
   private Context context = null;
   
   public DualPreferences(Context context, String folderName, String prefsName, boolean simulatePrivate, boolean externalPrimary) {
      simulatePrivate_ = simulatePrivate;
      externalPrimary_ = externalPrimary;
      this.prefsName = prefsName;
      this.folderName = folderName;
      this.context = context;
      if (context != null) {
         localPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
      }
      long localT = 0;
      long externalT = 0;
      long tmpTime = 0;
      if (context != null) {
         localT = localPrefs.getLong("t", 0);
      }
      String extState = Environment.getExternalStorageState();
      if (StringUtils.isEmpty(extState)) {
         externalMounted_ = false;
         externalMountedReadOnly_ = false;
      } else if (extState.equals(Environment.MEDIA_MOUNTED)) {
         externalMounted_ = true;
         externalMountedReadOnly_ = true;
      } else if (extState.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
         externalMountedReadOnly_ = true;
         externalMounted_ = false;
      } else {
         externalMounted_ = false;
         externalMountedReadOnly_ = false;
      }
      // sync the local and the external copy by their timestamps
      if ((externalMountedReadOnly_ || externalMounted_) && context != null && !StringUtils.isEmpty(folderName)) {
         externalFolder_= openStore(folderName);
         if (externalFolder_ != null) {
            try {
               externalPrefs = externalFolder_.open(prefsName, 0);
               externalT = externalPrefs.getLong("t", 0);
               if (!externalPrimary_) {
                  if (localT > externalT) {
                     copyToExternal(localPrefs, externalPrefs);
                     externalPrefs = externalFolder_.open(prefsName, 0);
                     tmpTime = externalT;
                     externalT = localT;
                     localT = tmpTime;
                  } else if (localT < externalT) {
                     copyToLocal(externalPrefs, localPrefs);
                     localPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                     tmpTime = externalT;
                     externalT = localT;
                     localT = tmpTime;
                  } else if (localT == externalT) {
                     copyToExternal(localPrefs, externalPrefs);
                     externalPrefs = externalFolder_.open(prefsName, 0);
                     tmpTime = externalT;
                     externalT = localT;
                     localT = tmpTime;
                  } else {
                     tmpTime = externalT;
                     externalT = localT;
                     localT = tmpTime;
                  }
               } else {
                  long localTime2 = localPrefs.getLong("t2", 0);
                  long externalTime2 = 0;
                  externalTime2 = externalPrefs.getLong("t2", 0);
                  if (localTime2 < externalTime2 && localTime2 > 0) {
                     copyToExternal(localPrefs, externalPrefs);
                     externalPrefs = externalFolder_.open(prefsName, 0);
                     localT = localTime2;
                     externalT = localTime2;
                  } else if (localTime2 > externalTime2 && externalTime2 > 0) {
                     copyToLocal(externalPrefs, localPrefs);
                     localPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                     localT = externalTime2;
                     externalT = localTime2;
                  } else if (localTime2 == 0 && externalTime2 > 0) {
                     copyToLocal(externalPrefs, localPrefs);
                     localPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                     localT = externalTime2;
                     externalT = localTime2;
                  } else if (externalTime2 == 0 && localTime2 > 0) {
                     copyToExternal(localPrefs, externalPrefs);
                     externalPrefs = externalFolder_.open(prefsName, 0);
                     localT = localTime2;
                     externalT = localTime2;
                  } else if (localTime2 == externalTime2) {
                     copyToExternal(localPrefs, externalPrefs);
                     externalPrefs = externalFolder_.open(prefsName, 0);
                     localT = localTime2;
                     externalT = localTime2;
                  } else {
                     localT = localTime2;
                     externalT = externalTime2;
                  }
               }
            } catch(Exception e) {
            }
         }
      }
      if (localT != externalT || (localT == 0 && externalT == 0)) {
         long newTime = System.currentTimeMillis();
         if (!externalPrimary_ || (externalPrimary_ && externalT == 0 && localT == 0)) {
            if (localPrefs != null) {
               SharedPreferences.Editor edt = localPrefs.edit();
               edt.putLong("t2", newTime);
               edt.commit();
            }
            try {
               if (externalPrefs != null) {
                  PreferenceEditor externalEdit = externalPrefs.getEditor();
                  externalEdit.putLong("t2", newTime);
                  externalEdit.commit();
               }
            } catch(Exception e) {
            }
         }
      }
   }
   
   private PreferenceFolder openStore(String folderName) {
      File folder = ensureDirectory(folderName);
      if (folder != null) {
         externalFolder_ = new PreferenceFolder(folder.getAbsolutePath());
         return externalFolder_;
      } else {
         return null;
      }
   }
   
   private File ensureDirectory(String folderName) {
      File baseDir = Environment.getExternalStorageDirectory();
      File folderDir = null;
      if (baseDir != null) {
         folderDir = new File(String.format("%s%s%s", baseDir.getAbsolutePath(), File.separator, folderName));
         if (folderDir != null && !folderDir.exists()) {
            folderDir.mkdirs();
         }
      }
      return folderDir;
   }
   
   private void copyToExternal(SharedPreferences fromPrefs, PreferenceStore toPrefs) {
      if (fromPrefs == null || toPrefs == null) {
         return;
      }
      PreferenceEditor edt = toPrefs.getEditor();
      if (edt == null) {
         return;
      }
      edt.clear();
      for (Map.Entry<String, ?> entry : fromPrefs.getAll().entrySet()) {
         String key = entry.getKey();
         Object v = entry.getValue();
         if (v instanceof String) {
            edt.putString(key, (String)v);
         } else if (v instanceof Integer) {
            edt.putInt(key, (Integer)v);
         } else if (v instanceof Long) {
            edt.putLong(key, (Long)v);
         } else if (v instanceof Float) {
            edt.putFloat(key, (Float)v);
         } else if (v instanceof Boolean){
            edt.putBoolean(key, (Boolean)v);
         }
      }
      edt.commit();
   }
   
   private void copyToLocal(PreferenceStore fromPrefs, SharedPreferences toPrefs) {
      if (fromPrefs == null || toPrefs == null) {
         return;
      }
      SharedPreferences.Editor edt = toPrefs.edit();
      if (edt == null) {
         return;
      }
      edt.clear();
      for (Map.Entry<String, ?> entry : fromPrefs.getAll().entrySet()) {
         String key = entry.getKey();
         Object v = entry.getValue();
         if (v instanceof String) {
            edt.putString(key, (String)v);
         } else if (v instanceof Integer) {
            edt.putInt(key, (Integer)v);
         } else if (v instanceof Long) {
            edt.putLong(key, (Long)v);
         } else if (v instanceof Float) {
            edt.putFloat(key, (Float)v);
         } else if (v instanceof Boolean){
            edt.putBoolean(key, (Boolean)v);
         }
      }
      edt.commit();
   }
   
   private boolean flushPending() {
      boolean ret = false;
      if (externalPrefs != null) {
         ret = externalPrefs.isEnabled();
         if (!ret) {
            commitAll();
         }
      }
      return ret;
   }
   
   private void prepareEditors() {
      if (localEditor == null && localPrefs != null) {
           localEditor = localPrefs.edit();
      }
      if (externalMounted_ && externalEditor == null && externalPrefs != null) {
         externalEditor = externalPrefs.getEditor();
      }
      flushPending();
   }
   
   public void putLong(String key, long value) {
      if (StringUtils.isEmpty(key) || key.equals("t")) {
         return;
      }
      prepareEditors();
      if (localEditor != null) {
         localEditor.putLong(key, value);
      }
      if (externalEditor != null) {
         externalEditor.putLong(key, value);
      }
   }
   
   public void putString(String key, String value) {
      if (StringUtils.isEmpty(key) || key.equals("t")) {
         return;
      }
      prepareEditors();
      if (localEditor != null) {
         localEditor.putString(key, value);
      }
      if (externalEditor != null) {
         externalEditor.putString(key, value);
      }
   }
   
   public boolean commitAll() {
      boolean ret = true;
      PreferenceEditor tmpEdt;
      long newTime = System.currentTimeMillis();
      if (localEditor != null) {
         if (!externalPrimary_ && localPrefs != null) {
            localEditor.putLong("t", newTime);
         }
         ret = localEditor.commit();
      }
      if (localPrefs != null && context != null) {
         localPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
      }
      String extState = Environment.getExternalStorageState();
      if (!StringUtils.isEmpty(extState)) {
         if (extState.equals(Environment.MEDIA_MOUNTED)) {
            if (externalPrefs == null) {
               PreferenceFolder folder = openStore(folderName);
               if (folder != null) {
                  externalPrefs = folder.open(prefsName, 0);
                  if (!externalPrimary_) {
                     copyToExternal(localPrefs, externalPrefs);
                  } else {
                     copyToLocal(externalPrefs, localPrefs);
                  }
                  externalEditor = externalPrefs.getEditor();
               }
            } else if (externalEditor != null) {
               tmpEdt = externalEditor;
               if (!tmpEdt.commit()) {
                  ret = false;
               }
            }
         }
         if (extState.equals(Environment.MEDIA_MOUNTED) || (extState.equals(Environment.MEDIA_MOUNTED_READ_ONLY) && externalPrefs != null)) {
            try {
               if (externalFolder_ != null) {
                  externalPrefs = externalFolder_.open(prefsName, 0);
               }
            } catch (Exception e) {
            }
         }
      }
      return ret;
   }
   
   public String getString(String key) {
      flushPending();
      String value = "";
      if (localPrefs != null) {
         value = localPrefs.getString(key, "");
         if (!StringUtils.isEmpty(value)) {
            return value;
         }
      }
      if (externalPrefs != null) {
         value = externalPrefs.getString(key, "");
      } else {
         value = "";
      }
      return value;
   }

   private String prefsName = "";
   private String folderName = "";
   private boolean simulatePrivate_ = false;
   private boolean externalMountedReadOnly_ = false;
   private boolean externalMounted_ = false;
   private SharedPreferences localPrefs = null;
   private PreferenceStore externalPrefs = null;
   private SharedPreferences.Editor localEditor = null;
   private PreferenceEditor externalEditor = null;
   private PreferenceFolder externalFolder_ = null;
   private boolean externalPrimary_ = false;
}
