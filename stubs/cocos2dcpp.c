/* Stand-in for the game's native library libcocos2dcpp.so (the Cocos2d-x engine's native side):
 * it implements DGJQ's natives by logging what the engine received through android.util.Log. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void logReceived(JNIEnv *env, const char *text)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"),
                                (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_org_Cocos2d_DGJQ_DGJQ_SendMessage(JNIEnv *env, jclass cls,
        jstring receiver, jstring msg, jstring param)
{
    const char *r = (*env)->GetStringUTFChars(env, receiver, NULL);
    const char *m = (*env)->GetStringUTFChars(env, msg, NULL);
    const char *p = (*env)->GetStringUTFChars(env, param, NULL);
    size_t size = strlen(r) + strlen(m) + strlen(p) + sizeof("SendMessage   ");
    char *text = malloc(size);
    snprintf(text, size, "SendMessage %s %s %s", r, m, p);
    logReceived(env, text);
    free(text);
    (*env)->ReleaseStringUTFChars(env, receiver, r);
    (*env)->ReleaseStringUTFChars(env, msg, m);
    (*env)->ReleaseStringUTFChars(env, param, p);
}

JNIEXPORT void JNICALL Java_org_Cocos2d_DGJQ_DGJQ_VideoFinished(JNIEnv *env, jclass cls)
{
    logReceived(env, "VideoFinished");
}
