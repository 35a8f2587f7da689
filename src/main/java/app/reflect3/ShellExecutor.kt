/*
 * Runs a command line through Runtime.exec and returns everything it writes to standard output as
 * one string.
 */
package app.reflect3

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object ShellExecutor {
    fun runCommand(command: String): String {
        val buffer = StringBuffer()
        var process: Process? = null
        var input: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        try {
            process = Runtime.getRuntime().exec(command)
            input = InputStreamReader(process.inputStream)
            bufferedReader = BufferedReader(input)
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                buffer.append(line)
            }
            return buffer.toString()
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
    }
}
