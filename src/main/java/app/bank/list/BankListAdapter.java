/*
 * Supplies rows for a bank picker, showing each CoreBankModel's title and image in a row inflated
 * from view_bank for the closed view and from item_bank for the dropdown. getView and
 * getDropDownView both delegate to bindView. bindView creates or reuses a row, keeps a
 * BankViewHolder in the row's tag, applies the configured popup background and fills in the bank's
 * data. The constructor also lays out, in code, a RelativeLayout row with an icon and a name
 * beside it.
 */
package app.bank.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bank.view.BankViewHolder;
import app.sdk.core.SdkUtils;
import app.ui.helpers.LayoutHelper;

import ir.lornelix.core.R;
import ir.lornelix.core.publicmodel.CoreBankModel;
import ir.lornelix.core.sdk.CoreHillaSdkConfig;

import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.CENTER_VERTICAL;
import static android.widget.RelativeLayout.LEFT_OF;

public class BankListAdapter extends ArrayAdapter<CoreBankModel> {

    public BankListAdapter(Context context, int resource, List<CoreBankModel> listItem) {
        super(context, resource, listItem);
        // This row layout is built but never attached to the adapter
        RelativeLayout bankView = new RelativeLayout(context);
        bankView.setBackgroundResource(R.drawable.bg_list);

        int padding8 = LayoutHelper.getDimensionPixels(context, R.dimen.p_8);
        bankView.setPadding(padding8, padding8, padding8, padding8);

        RelativeLayout.LayoutParams bankViewParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);

        bankView.setLayoutParams(bankViewParams);

        ImageView imgBank = new ImageView(context);
        imgBank.setImageResource(R.drawable.parsian);
        imgBank.setId(R.id.imgBank);
        RelativeLayout.LayoutParams imgParam = new RelativeLayout.LayoutParams(
                LayoutHelper.getDimensionPixels(context, R.dimen.w_24),
                LayoutHelper.getDimensionPixels(context, R.dimen.h_24));
        LayoutHelper.applyRules(imgParam, CENTER_VERTICAL, ALIGN_PARENT_RIGHT, imgBank, imgParam);

        bankView.addView(imgBank);

        TextView txtBankName = new TextView(context);
        txtBankName.setId(R.id.txtBankName);
        txtBankName.setTextSize(SdkUtils.dimenToDp(context, R.dimen.t_14));

        RelativeLayout.LayoutParams txtBankParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

        txtBankParams.rightMargin = LayoutHelper.getDimensionPixels(context, R.dimen.m_8);
        txtBankParams.addRule(CENTER_VERTICAL);
        // LEFT_OF resolves against the id set on imgBank above, so the name sits just left of the
        // icon, whose params go through applyRules with CENTER_VERTICAL and ALIGN_PARENT_RIGHT;
        // changing either id breaks the placement.
        txtBankParams.addRule(LEFT_OF, R.id.imgBank);

        txtBankName.setLayoutParams(txtBankParams);


        bankView.addView(txtBankName);

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, true);
    }

    /**
     * The flag chooses which layout to inflate and which background applies. A convertView passed
     * back in is assumed to carry the BankViewHolder set in its tag here, because the cast below
     * has no check.
     */
    public final View bindView(final int position, View convertView, ViewGroup parent, boolean isDropDownView) {
        CoreBankModel bank = getItem(position);
        BankViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            if (isDropDownView)
                convertView = inflater.inflate(R.layout.item_bank, parent, false);
            else
                convertView = inflater.inflate(R.layout.view_bank, parent, false);

            holder = new BankViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BankViewHolder) convertView.getTag();
        }

        // getPopupColor is used as a resource id, and only a positive value counts: then a
        // dropdown row takes that resource and the closed view goes transparent. With zero or a
        // negative value nothing is set, so the row keeps whatever background it had, including
        // one left from an earlier bind.
        if (CoreHillaSdkConfig.getPopupColor(getContext()) > 0) {
            if (isDropDownView) {
                convertView.setBackgroundResource(CoreHillaSdkConfig.getPopupColor(getContext()));
            } else
                convertView.setBackgroundResource(R.color.transparent);
        }

        // A null item skips binding, so a reused row still shows the previous bank. A null image
        // name likewise keeps the old icon; otherwise the name is looked up as a drawable id
        // through the application context.
        if (bank != null) {
            holder.setBankName(bank.getTitle());
            String _bankImage;
            if ((_bankImage = bank.getImage()) != null) {
                holder.bankImage.setImageResource(SdkUtils.getDrawableId(holder.bankImage.getContext().getApplicationContext(), _bankImage));
            }
        }

        return convertView;
    }
}
