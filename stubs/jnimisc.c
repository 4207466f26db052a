/* Stand-in for the board's library jnimisc. */
#include <jni.h>
#include <stdio.h>

static jbyte id[32], slot[10][64];
static int len[10];

static jbyteArray bytes(JNIEnv *e, const jbyte *p, int n)
{
	jbyteArray a = (*e)->NewByteArray(e, n);
	(*e)->SetByteArrayRegion(e, a, 0, n, p);
	return a;
}

static int board(void)
{
	FILE *f = fopen("/etc/machine-id", "r");
	int n = f ? fread(id, 1, 32, f) : 0;
	if (f)
		fclose(f);
	return n;
}

jbyteArray Java_com_brinorix_hw_HWLib_ngetBoardID(JNIEnv *e, jobject o)
{
	return bytes(e, id, board());
}

jbyteArray Java_com_brinorix_hw_HWLib_ntranslate(JNIEnv *e, jobject o, jbyteArray m)
{
	int k = board(), n = (*e)->GetArrayLength(e, m);
	jbyte b[n];
	(*e)->GetByteArrayRegion(e, m, 0, n, b);
	for (int i = 0; k && i < n; i++)
		b[i] ^= id[i % k];
	return bytes(e, b, n);
}

jbyteArray Java_com_brinorix_hw_HWLib_ngetCustomInfo(JNIEnv *e, jobject o, jint i)
{
	return bytes(e, slot[i], len[i]);
}

jboolean Java_com_brinorix_hw_HWLib_nsetCustomInfo(JNIEnv *e, jobject o, jint i, jbyteArray d)
{
	if (!d || (*e)->GetArrayLength(e, d) > 64)
		return JNI_FALSE;
	len[i] = (*e)->GetArrayLength(e, d);
	(*e)->GetByteArrayRegion(e, d, 0, len[i], slot[i]);
	return JNI_TRUE;
}
