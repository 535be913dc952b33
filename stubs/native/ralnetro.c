/*
 * Stand-in for the game's native library "ralnetro" (the engine's part, not rebuilt). nativeInit
 * does what the native SDK's start does: it activates the JNI listener. Each callback writes what
 * it received (placement, type, parameters) to Android's log under tag "ralnetro".
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void append(JNIEnv *env, char *line, size_t size, jstring text) {
    const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : "null";
    strncat(line, chars, size - strlen(line) - 1);
    if (text) (*env)->ReleaseStringUTFChars(env, text, chars);
}

static void logEvent(JNIEnv *env, const char *event, jstring placement, jint type, jobjectArray parameters) {
    char line[1024];
    snprintf(line, sizeof line, "%s placement=", event);
    append(env, line, sizeof line, placement);
    if (parameters) {
        jsize count = (*env)->GetArrayLength(env, parameters);
        snprintf(line + strlen(line), sizeof line - strlen(line), " type=%d parameters=[", (int) type);
        for (jsize i = 0; i < count; i++) {
            if (i) strncat(line, ", ", sizeof line - strlen(line) - 1);
            append(env, line, sizeof line, (jstring) (*env)->GetObjectArrayElement(env, parameters, i));
        }
        strncat(line, "]", sizeof line - strlen(line) - 1);
    }
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "ralnetro"), (*env)->NewStringUTF(env, line));
}

#define SUPPORT(name) Java_io_ralnetro_android_jni_RalneTroJniSupport_##name

JNIEXPORT void JNICALL SUPPORT(nativeInit)(JNIEnv *env, jclass support) {
    (*env)->CallStaticVoidMethod(env, support, (*env)->GetStaticMethodID(env, support, "activate", "()V"));
}

JNIEXPORT void JNICALL SUPPORT(onPlacementContentNone)(JNIEnv *env, jclass c, jstring placement) {
    logEvent(env, "onPlacementContentNone", placement, 0, NULL);
}

JNIEXPORT void JNICALL SUPPORT(onPlacementContentReady)(JNIEnv *env, jclass c, jstring placement) {
    logEvent(env, "onPlacementContentReady", placement, 0, NULL);
}

JNIEXPORT void JNICALL SUPPORT(onPlacementContentShow)(JNIEnv *env, jclass c, jstring placement) {
    logEvent(env, "onPlacementContentShow", placement, 0, NULL);
}

JNIEXPORT void JNICALL SUPPORT(onPlacementContentClose)(JNIEnv *env, jclass c, jstring placement) {
    logEvent(env, "onPlacementContentClose", placement, 0, NULL);
}

JNIEXPORT void JNICALL SUPPORT(onPlacementContentClick)(JNIEnv *env, jclass c, jstring placement, jint type, jobjectArray parameters) {
    logEvent(env, "onPlacementContentClick", placement, type, parameters);
}

JNIEXPORT void JNICALL SUPPORT(onPlacementContentDismiss)(JNIEnv *env, jclass c, jstring placement, jint type, jobjectArray parameters) {
    logEvent(env, "onPlacementContentDismiss", placement, type, parameters);
}
