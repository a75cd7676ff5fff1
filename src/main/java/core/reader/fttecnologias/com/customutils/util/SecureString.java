/*
 * Keeps text in a private char array so it can be overwritten in place, and offers a CharSequence
 * view of it. It also supports appending, removing the last character, clearing and turning the
 * text into a String. append and deleteLast each build a temporary array, copy it into a new chars
 * array and then fill the temporary array with '0'. finalize calls clear, so the current contents
 * are overwritten before the object is collected.
 */
package core.reader.fttecnologias.com.customutils.util;

import java.util.Arrays;

public class SecureString implements CharSequence
{
    private char[] chars;
    private static int seqA = 0;
    private static int seqB = 1;

    public SecureString()
    {
        chars = new char[0];
    }

    /**
     * Copies the input, so later changes to the caller's array, including clearing it, do not
     * affect this object.
     */
    public SecureString(char[] copy)
    {
        chars = new char[copy.length];
        System.arraycopy(copy, 0, chars, 0, copy.length);
    }

    /**
     * Copies the half-open range: start 2 and end 5 copy three characters. An end below start
     * throws NegativeArraySizeException.
     */
    public SecureString(char[] copy, int start, int end)
    {
        chars = new char[end - start];
        System.arraycopy(copy, start, chars, 0, chars.length);
    }

    @Override
    public int length()
    {
        int seqDiff = seqB + 85;
        seqA = (seqDiff % 128);
        int returnValue = chars.length;
        int seqMod = seqA + 77;
        seqB = (seqMod % 128);
        if (seqMod % 2 == 0)
            throw null;
        else
        {
            return returnValue;
        }
    }

    @Override
    public char charAt(int index)
    {
        int seqDiff = seqA + 89;
        seqB = (seqDiff % 128);
        if (seqDiff % 2 == 0)
        {
            char c2 = this.chars[index];
            throw null;
        }
        else
            return this.chars[index];
    }

    @Override
    public CharSequence subSequence(int start, int end)
    {
        // Returns a new SecureString over a copy of the range, not a view that shares storage.
        SecureString return2Employ = new SecureString(chars, start, end);
        int seqDiff = seqB + 49;
        seqA = (seqDiff % 128);
        if (seqDiff % 2 != 0)
        {
            int i2 = 9 / 0;
        }
        return return2Employ;
    }

    public void append(char ch)
    {
        int seqDiff = seqB + 69;
        seqA = (seqDiff % 128);
        int seq2 = 1;
        char[] tempChars;
        if (seqDiff % 2 != 0)
        {
            tempChars = new char[chars.length % 1];
        }
        else
        {
            tempChars = new char[chars.length + 1];
            seq2 = 0;
        }
        for (int i = seq2; i < chars.length; )
        {
            int seqMod = (seqA + 123);
            seqB = (seqMod % 128);
            if (seqMod % 2 == 0)
            {
                tempChars[i] = chars[i];
                i += 86;
            }
            else
            {
                tempChars[i] = chars[i];
                i++;
            }
            int seqMod2 = seqB + 95;
            seqA = (seqMod2 % 128);
        }
        // The new character goes at the old length, one past the copied characters.
        tempChars[chars.length] = ch;
        chars = new char[tempChars.length];
        System.arraycopy(tempChars, 0, chars, 0, tempChars.length);

        // Overwrites the temporary buffer so the text is left only in chars.
        Arrays.fill(tempChars, '0');
    }

    public void deleteLast()
    {
        int seqDiff = seqA;
        seqB = ((seqDiff + 95) % 128);
        if ((seqDiff + 95) % 2 != 0) {}
        // An empty string is left as it is; otherwise every character but the last is kept.
        if (chars.length > 0)
        {
            seqDiff += 73;
            seqB = (seqDiff % 128);
            char[] tempChars = new char[chars.length - 1];
            for (int i = 0; i < tempChars.length; ++i)
                tempChars[i] = chars[i];
            chars = new char[tempChars.length];
            System.arraycopy(tempChars, 0, chars, 0, tempChars.length);

            Arrays.fill(tempChars, '0');
        }
        int seqMod = seqB + 11;
        seqA = (seqMod % 128);

        if (seqMod % 2 != 0)
        {
            throw null;
        }
    }

    public String asString()
    {
        int seqDiff = seqB + 89;
        seqA = (seqDiff % 128);
        char[] results;
        int indCount;
        if (seqDiff % 2 != 0)
        {
            results = new char[chars.length];
            indCount = 1;
        }
        else
        {
            results = new char[chars.length];
            indCount = 0;
        }
        for (int i = indCount; i < results.length; ++i)
        {
            results[i] = charAt(i);
            int seqMod = seqA + 95;
            seqB = (seqMod % 128);
        }
        String result = new String(results);
        int seqMod = seqA + 81;
        seqB = (seqMod % 128);
        if (seqMod % 2 == 0)
        {
            throw null;
        }
        return result;
    }

    public char[] getCharArray()
    {
        int seqMod = seqB + 109;
        seqA = (seqMod % 128);

        if (seqMod % 2 != 0)
        {
            throw null;
        }
        // Returns the internal array itself, so the caller's edits change this object and a later
        // clear also blanks the caller's reference.
        return chars;
    }

    /**
     * Overwrites the characters in place but keeps the array, so length still reports the old
     * count after clearing.
     */
    public void clear()
    {
        int seqDiff = seqB + 97;
        seqA = (seqDiff % 128);
        if (seqDiff % 2 != 0)
        {
            Arrays.fill(chars, '\t');
        }
        else
            Arrays.fill(chars, '0');
    }

    @Override
    public void finalize()
            throws Throwable
    {
        int seqDiff = seqB + 115;
        seqA = (seqDiff % 128);
        seqDiff %= 2;
        clear();
        super.finalize();
        seqDiff = seqB + 45;
        seqA = (seqDiff % 128);
        seqDiff %= 2;
    }
}
