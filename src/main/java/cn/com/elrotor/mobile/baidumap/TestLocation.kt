/*
 * A mutable location record whose country and province start with fixed values. The six-argument
 * constructor fills the other string fields, and the empty constructor leaves them as empty
 * strings.
 */
package cn.com.elrotor.mobile.baidumap

class TestLocation{
    var country="中国"
    var province="湖南"
    var city=""
    var district=""
    var address=""
    var latitude=""
    var longitude=""
    var adcode=""
    constructor(){

    }
    constructor(city:String,district:String,address:String,latitude:String,longitude:String,adcode:String) {
        this.city = city
        this.district = district
        this.address = address
        this.latitude = latitude
        this.longitude = longitude
        this.adcode = adcode
    }
}
