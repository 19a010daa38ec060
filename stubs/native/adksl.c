/*
 * Stand-in for the WiEngine native libraries (libezbase ... libadksl): runs no wallpaper, only
 * logs what it was asked to run (to stderr, and to the files named by the environment variable
 * ADKSL_LOG and the Java system property adksl.log) and keeps the native log level.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static int native_log_level;

static void append_line(const char *path, const char *line)
{
	if (path != NULL && path[0] != '\0') {
		FILE *f = fopen(path, "a");
		if (f != NULL) {
			fprintf(f, "%s\n", line);
			fclose(f);
		}
	}
}

/* Also appends the line to the file named by the Java system property adksl.log, if set. */
static void log_line(JNIEnv *env, const char *line)
{
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty",
			"(Ljava/lang/String;)Ljava/lang/String;");
	jstring path = (jstring) (*env)->CallStaticObjectMethod(env, sys, get,
			(*env)->NewStringUTF(env, "adksl.log"));

	fprintf(stderr, "%s\n", line);
	fflush(stderr);
	append_line(getenv("ADKSL_LOG"), line);
	if (path != NULL) {
		const char *p = (*env)->GetStringUTFChars(env, path, NULL);
		append_line(p, line);
		(*env)->ReleaseStringUTFChars(env, path, p);
	}
}

JNIEXPORT void JNICALL
Java_com_telrara_screenlocker_AslNative_runLwp(JNIEnv *env, jclass cls,
		jstring class_name, jstring path_url, jboolean landscape)
{
	const char *c = class_name ? (*env)->GetStringUTFChars(env, class_name, NULL) : NULL;
	const char *p = path_url ? (*env)->GetStringUTFChars(env, path_url, NULL) : NULL;
	char line[8192];

	snprintf(line, sizeof(line), "runLwp %s %s %s", c ? c : "null", p ? p : "null",
			landscape ? "true" : "false");
	if (c)
		(*env)->ReleaseStringUTFChars(env, class_name, c);
	if (p)
		(*env)->ReleaseStringUTFChars(env, path_url, p);
	log_line(env, line);
}

JNIEXPORT void JNICALL
Java_com_telrara_screenlocker_utils_LogUtil_setNativeLogLevel(JNIEnv *env, jclass cls, jint level)
{
	native_log_level = level;
}
