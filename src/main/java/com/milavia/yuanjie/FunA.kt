/*
 * Holds standalone integer, array and string puzzles, with main running several on fixed inputs
 * and printing the results. The array functions compact in place and return the new length. The
 * array form of longestCommonPrefix folds the two-string form over its elements, and romanToInt
 * takes its digit values from getValue.
 */
package com.milavia.yuanjie

import java.util.LinkedHashMap
import java.util.LinkedList

/**
 * Builds rev from the digits of x and returns 0 before any push that would leave Int range. The
 * digits 7 and -8 are the last digits of the two limits, so 123 gives 321 but 1534236469 gives 0.
 */
fun reverse(x: Int): Int {
    var rev = 0
    var x = x
    while (x != 0) {
        val pop = x % 10
        x /= 10
        if (rev > Integer.MAX_VALUE / 10 || rev == Integer.MAX_VALUE / 10 && pop > 7) return 0
        if (rev < Integer.MIN_VALUE / 10 || rev == Integer.MIN_VALUE / 10 && pop < -8) return 0
        rev = rev * 10 + pop
    }
    return rev
}


/**
 * Reverses only the lower half of x. Numbers with a trailing zero are rejected first because that
 * half cannot reproduce the zero: without the check, 10 would end with x = 0, revertedNumber = 1
 * and pass. For 1221 the loop ends with x = 12, revertedNumber = 12.
 */
fun isPalindrome(x: Int): Boolean {
    //特判
    if (x < 0 || (x % 10 == 0 && x != 0)) {
        return false
    }
    var revertedNumber = 0
    var x = x
    while (x > revertedNumber) {
        revertedNumber = revertedNumber * 10 + x % 10
        x /= 10
    }

    // 当数字长度为奇数时，我们可以通过 revertedNumber/10 去除处于中位的数字。
    // 例如，当输入为 12321 时，在 while 循环的末尾我们可以得到 x = 12，revertedNumber = 123，
    // 由于处于中位的数字不影响回文（它总是与自己相等），所以我们可以简单地将其去除。
    return x == revertedNumber || x == revertedNumber / 10
}

//去除升序数组的重复项
fun removeDuplicates(nums: IntArray): Int {
    if (nums.size == 0) {
        return 0
    }
    // Assumes nums is sorted ascending; i is the last kept slot, so [1,1,2] becomes [1,2,…] and
    // the function returns 2.
    var i = 0
    for (j in 1 until nums.size) {
        if (nums[i] != nums[j]) {
            i++
            nums[i] = nums[j]
        }
    }
    return i + 1
}

/**
 * 给定一个数组 nums 和一个值 val，你需要原地移除所有数值等于 val 的元素，并返回移除后数组的新长度。
 *
 * 不要使用额外的数组空间，你必须仅使用 O(1) 额外空间并原地修改输入数组。
 *
 * 元素的顺序可以改变。你不需要考虑数组中超出新长度后面的元素。
 *
 * 给定 nums = [3,2,2,3], val = 3,
 *
 * 函数应该返回新的长度 2, 并且 nums 中的前两个元素均为 2。
 *
 * 你不需要考虑数组中超出新长度后面的元素。
 */
fun removeElement(nums: IntArray, `val`: Int): Int {
    var i = 0
    for (j in nums.indices) {
        if (nums[j] != `val`) {
            nums[i] = nums[j]
            i++
        }
    }
    return i
}

/**
 * Opening brackets and any other character are pushed, and each closing bracket must match the top
 * of the stack, so "([)]" fails when ')' meets '['.
 */
fun isValid(s: String): Boolean {
    if(s.length%2 != 0)
        return false
    val map = mapOf(')' to '(',']' to '[','}' to '{')
    val stack = LinkedList<Char>()
    for(i in s.indices){
        val c = s[i]
        if(map.containsKey(c)){
            if(stack.isEmpty() || stack.peek()!=map[c])
                return false
            stack.pop()
        }else{
            stack.push(c)
        }
    }
    return stack.isEmpty()
}


fun longestCommonPrefix(strs: Array<String>): String {
    if(strs.size == 0)
        return ""
    var prefix = strs[0]
    for(i in 1 until strs.size){
        prefix = longestCommonPrefix(prefix,strs[i])
        if(prefix.isEmpty())
            return ""
    }
    return prefix
}

fun longestCommonPrefix(str1:String,str2:String):String{
    val length = str1.length.coerceAtMost(str2.length)
    for(i in 0 until length){
        if(str1[i] != str2[i])
            return str1.substring(0,i)
    }
    return str1.substring(0,length)
}

fun main(args: Array<String>) {
    val nums = IntArray(3)
    nums[0] = 3
    nums[1] = 2
    nums[2] = 4
    val result = twoSum(nums, 6)
    println(result)

    val x = 1534236469
    val reverse = reverse(x)
    println(reverse)

    val romanToInt = romanToInt("IIIV")
    println(romanToInt)

    val result2 = longestCommonPrefix(arrayOf("flower", "flow", "flight"))
    print(result2)
}

/**
 * Maps each value's needed partner, target − value, to that value's index. For [3,2,4] with target
 * 6 it returns [2,1], with the later index first, and it returns [0,0] if no pair exists.
 */
fun twoSum(nums: IntArray, target: Int): IntArray {
    val indexTable = IntArray(2)
    val map = LinkedHashMap<Int, Int>()
    for (i in nums.indices) {
        if (map.containsKey(nums[i])) {
            indexTable[0] = i
            indexTable[1] = map[nums[i]]!!
            break
        } else {
            map.put(target - nums[i], i)
        }
    }
    return indexTable
}

/**
 * s must be non-empty because s[0] is read before the loop. A value is subtracted when a larger
 * one follows it, so "IV" gives -1 + 5 = 4.
 */
fun romanToInt(s: String): Int {
    var ret = 0
    var prev = getValue(s[0])
    for(i in 1 until s.length){
        val cur = getValue(s[i])
        if(prev < cur){
            ret -= prev
        }else{
            ret += prev
        }
        prev = cur
    }
    ret += prev

    return ret
}

fun getValue(c:Char):Int{
    return when(c){
        'I' -> 1
        'V' -> 5
        'X' -> 10
        'L' -> 50
        'C' -> 100
        'D' -> 500
        'M' -> 1000
        else -> 0
    }
}

fun isPre(c:Char):Boolean{
    return c=='(' || c=='[' || c=='{'
}
