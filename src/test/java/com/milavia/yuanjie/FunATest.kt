/*
 * Checks the package's top-level puzzle functions against fixed inputs: integer reversal and
 * palindromes, in-place compaction of arrays, bracket matching, common prefixes, finding a pair by
 * its sum, and Roman numerals. Each test compares a function's return value. For the array
 * functions, it also compares the compacted front of the array.
 */
package com.milavia.yuanjie

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** FunA.kt's public top-level functions. */
class FunATest {

    @Test
    fun reverseKeepsSignAndGivesZeroOnOverflow() {
        assertEquals(321, reverse(123))
        assertEquals(-21, reverse(-120))
        // 1534236469 reversed is 9646324351, which is above Int.MAX_VALUE (2147483647), so the
        // result must be 0. Int.MIN_VALUE on the next line also overflows when reversed and gives
        // 0.
        assertEquals(0, reverse(1534236469))
        assertEquals(0, reverse(-2147483648))
    }

    @Test
    fun isPalindromeRejectsNegativesAndTrailingZeros() {
        assertTrue(isPalindrome(121))
        assertTrue(isPalindrome(0))
        assertFalse(isPalindrome(-121))
        assertFalse(isPalindrome(10))
    }

    @Test
    fun removeDuplicatesAndRemoveElementCompactInPlace() {
        val sorted = intArrayOf(0, 0, 1, 1, 1, 2, 2, 3, 3, 4)
        assertEquals(5, removeDuplicates(sorted))
        // Only the first five slots, the length returned, are checked; what lies beyond them is
        // left open.
        assertArrayEquals(intArrayOf(0, 1, 2, 3, 4), sorted.copyOf(5))
        assertEquals(0, removeDuplicates(IntArray(0)))

        val nums = intArrayOf(3, 2, 2, 3)
        assertEquals(2, removeElement(nums, 3))
        assertArrayEquals(intArrayOf(2, 2), nums.copyOf(2))
    }

    @Test
    fun isValidPairsBrackets() {
        assertTrue(isValid("()[]{}"))
        assertTrue(isValid("{[]}"))
        assertFalse(isValid("(]"))
        // An opener that is never closed leaves the input invalid, even with no mismatched pair.
        assertFalse(isValid("(("))
        assertFalse(isValid("(()"))
    }

    @Test
    fun longestCommonPrefixShrinksToShared() {
        assertEquals("fl", longestCommonPrefix(arrayOf("flower", "flow", "flight")))
        assertEquals("", longestCommonPrefix(arrayOf("dog", "racecar", "car")))
        assertEquals("", longestCommonPrefix(arrayOf<String>()))
    }

    @Test
    fun twoSumFindsThePair() {
        assertArrayEquals(intArrayOf(2, 1), twoSum(intArrayOf(3, 2, 4), 6))
        // No two numbers add up to 7, and the expected answer then is [0, 0].
        assertArrayEquals(intArrayOf(0, 0), twoSum(intArrayOf(1, 2), 7))
    }

    @Test
    fun romanToIntSubtractsSmallerBeforeLarger() {
        assertEquals(4, romanToInt("IV"))
        // MCMXCIV is 1000 + (1000 - 100) + (100 - 10) + (5 - 1) = 1994.
        assertEquals(1994, romanToInt("MCMXCIV"))
        assertEquals(58, romanToInt("LVIII"))
    }
}
