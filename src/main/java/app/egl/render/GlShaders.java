/*
 * Compiles GLSL sources into shaders and links a vertex and fragment shader pair into a program on
 * the current GL context. Each failure logs the GL info log and throws a RuntimeException instead
 * of returning a zero handle, so callers compile both shaders first and then pass their ids to
 * createProgram.
 */
package app.egl.render;

import static android.opengl.GLES20.*;
import static app.egl.render.Logger2.log2;

import android.opengl.GLUtils;

import com.vg.nativecodec.NativeStringDecoder;

import app.util.text.codec.strings.StringDecoder;

public class GlShaders {
	
	public static int createProgram(int vsId, int fsId, String[] attribs)
	{
		int progId = glCreateProgram();
		int[] status = new int[1];
		if (progId != 0)
		{
			glAttachShader(progId, vsId);
			glAttachShader(progId, fsId);
			glLinkProgram(progId);
			glGetProgramiv(progId, GL_LINK_STATUS, status, 0);
			// A failed link deletes the program and sets progId to 0, so the single check below
			// covers both a failed glCreateProgram and a failed link.
			if (0 == status[0])
			{
				log2(NativeStringDecoder.decodeString(new byte[] {
				}, 234),
						StringDecoder.decodeString(new byte[] {
						}, 244) + glGetProgramInfoLog(progId));
				glDeleteProgram(progId);
				progId = 0;
			}
		}
		if (0 == progId)
			throw new RuntimeException(NativeStringDecoder.decodeString(new byte[] {
			}, 159));
		return progId;
	}
	
	public static int compileShader(int shaderType, String source) {

        int shader = glCreateShader(shaderType);
		if (shader != 0)
		{
			glShaderSource(shader, source);
			glCompileShader(shader);
			int[] status = new int[1];
			glGetShaderiv(shader, GL_COMPILE_STATUS, status, 0);
			if (status[0] == 0)
			{
				log2(NativeStringDecoder.decodeString(new byte[] {
				}, 2),
						NativeStringDecoder.decodeString(new byte[] {
						}, 24) + glGetShaderInfoLog(shader));
				glDeleteShader(shader);
				shader = 0;
			}
		}
		// The code past this point runs when glCreateShader returned 0 or when compilation failed
		// and the shader was deleted; the current GL error is logged before throwing.
		if (shader != 0)
			return shader;
		log2(NativeStringDecoder.decodeString(new byte[] {
		}, 80),
				NativeStringDecoder.decodeString(new byte[] {
				}, 64) + GLUtils.getEGLErrorString(glGetError()));
		throw new RuntimeException(StringDecoder.decodeString(new byte[] {
		}, 187));
	}
	
}
